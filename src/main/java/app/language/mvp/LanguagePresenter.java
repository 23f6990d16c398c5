/*
 * Contract that LanguagePresenterImpl implements: load the language list, set a language, and
 * onDestroy.
 */
package app.language.mvp;

public interface LanguagePresenter {

    void loadLanguages();

    void onDestroy();

    void setLanguage(String languageCode);
}
