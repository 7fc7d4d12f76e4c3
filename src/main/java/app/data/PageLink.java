/*
 * Pairs a Path with a Link, both kept as text, decoded from one JSON object and read through the
 * two getters.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageLink {

    @SerializedName("Path")
    @Expose
    public String path;
    @SerializedName("Link")
    @Expose
    public String link;

    public String getLink() {
        return link;
    }

    public String getPath() {
        return path;
    }
}
