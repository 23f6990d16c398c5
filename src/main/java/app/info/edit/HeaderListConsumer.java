package app.info.edit;

import g.d.d.d_2;

import in.inno.jasmin.model.InfoEditHeaderBean;

import java.util.List;

/**
 * Receives the header items built in loadHeaders and hands them to the view unchanged.
 */
public class HeaderListConsumer implements d_2<List<InfoEditHeaderBean>> {
    public final InfoEditPresenter presenter;

    public HeaderListConsumer(InfoEditPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(List<InfoEditHeaderBean> infoEditHeaderBeans) {
        InfoEditPresenter.applyHeaders(presenter,infoEditHeaderBeans);
    }

}
