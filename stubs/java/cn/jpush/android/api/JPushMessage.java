/* Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: the result of an alias/tag/mobile-number operation. */
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {
    public int sequence;
    public int errorCode;
    public String alias;
    public Set<String> tags;
    public String checkTag;
    public boolean tagCheckStateResult;
    public String mobileNumber;

    public int getSequence() { return sequence; }
    public int getErrorCode() { return errorCode; }
    public String getAlias() { return alias; }
    public Set<String> getTags() { return tags; }
    public String getCheckTag() { return checkTag; }
    public boolean getTagCheckStateResult() { return tagCheckStateResult; }
    public String getMobileNumber() { return mobileNumber; }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias='" + alias + "', tags=" + tags
                + ", checkTag='" + checkTag + "', tagCheckStateResult=" + tagCheckStateResult + ", mobileNumber='" + mobileNumber + "'}";
    }
}
