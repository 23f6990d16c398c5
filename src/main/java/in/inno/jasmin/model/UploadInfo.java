package in.inno.jasmin.model;

/**
 * Body of POST /user/update: the profile fields the edit screen sends.
 */
public class UploadInfo {
    public String name;
    public int gender;
    public String birthday;
    public String city;
    public String desc;
    public String languageCode;
    public String country;
    public String[] banner;
    public String head;
}
