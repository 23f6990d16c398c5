/*
 * Receives the header list that the repository builds in InfoEditPresenter.loadHeaders and hands
 * it to the presenter, which passes it to the view's showHeaders.
 */
package app.info.edit;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.InfoEditHeaderBean;

import java.util.List;

public class HeaderListConsumer implements Consumer<List<InfoEditHeaderBean>> {
    public final InfoEditPresenter presenter;

    public HeaderListConsumer(InfoEditPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(List<InfoEditHeaderBean> infoEditHeaderBeans) {
        InfoEditPresenter.applyHeaders(presenter,infoEditHeaderBeans);
    }

}
