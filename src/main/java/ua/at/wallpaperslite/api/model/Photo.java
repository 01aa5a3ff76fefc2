/*
 * Photo record with a name, a full-image URL and a thumbnail URL; being Serializable, a list of
 * them can travel in an Intent extra.
 */
package ua.at.wallpaperslite.api.model;

import java.io.Serializable;

public class Photo implements Serializable {

    private String name;
    private String url;
    private String thumbUrl;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
