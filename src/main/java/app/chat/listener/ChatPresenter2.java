/*
 * Declares what the chat screen's presenter offers: loading history by page with a keyword,
 * several ways of sending text, fetching user info, showing text and audio translations, and a
 * teardown call.
 */
package app.chat.listener;

import in.inno.jasmin.model.SendTextBean;
import in.inno.jasmin.model.response.TranslateAudioBean;
import in.inno.jasmin.model.response.TranslateTextBean;

public interface ChatPresenter2 {

    void onDestroy();

    void getChatHistoryList(int page, String keyword, boolean deleteCache);

    void sendText(SendTextBean message);

    void sendPlainText(String text);

    void sendAt(String text, long time);

    void fetchUserInfo(String time);

    void showTextTranslation(TranslateTextBean textBean);

    void showAudioTranslation(TranslateAudioBean audioTranslationBean);
}
