/*
 * Pairs a language's display name with its code for a settings entry.
 */
package in.inno.jasmin.model.response;

public class SettingLanguageBean {
    //语言名称
    public String languageName;
    //语言代码
    public String languageCode;
}
