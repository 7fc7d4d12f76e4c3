/*
 * Wraps one field name decoded from a FieldName key, which callers read through the getter.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FieldNameItem {

    @SerializedName("FieldName")
    @Expose
    public String fieldName;

    public String getFieldName() {
        return fieldName;
    }
}
