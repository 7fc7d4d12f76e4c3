/*
 * Groups two lists from one reply, field names and program info. Either list is null when its key
 * is absent.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FieldsInfo {

    @SerializedName("Fields")
    @Expose
    public List<FieldNameItem> fields ;

    @SerializedName("Info")
    @Expose
    public List<ProgramInfo> info ;

    public List<FieldNameItem> getFields() {
        return fields;
    }

    public List<ProgramInfo> getInfo() {
        return info;
    }
}
