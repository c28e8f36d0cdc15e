// Stand-in for the JPush SDK's message (cn.jpush.android.data.PushMessage): carries what the
// app's notification code reads. load() reads back the referenced message (refMsgId) that was
// kept, serialized, in the app's files (push/<msgId>.msg); null when there is none.
package cn.jpush.android.data;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.List;

public class PushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public String msgId;
    public String overrideMsgId;
    public String refMsgId;
    public boolean refLoaded;
    public String appPackage;
    public String title;
    public String content;
    public int builderId;
    public int alertType;
    public boolean alertEnabled;
    public int flagType;
    public boolean hasStyle;
    public int styleId;
    public int notificationType;
    public List<String> actions;
    public String iconUrl;
    public String bigPictureUrl;
    public String bigPicturePath;
    public boolean bigPictureReady;
    public int bigTextMode = -1;
    public String bigTextUrl;
    public String bigTextPath;

    public boolean isRichPush() {
        return false;
    }

    public static PushMessage load(Context context, PushMessage message) {
        File file = new File(new File(context.getFilesDir(), "push"), message.refMsgId + ".msg");
        if (!file.isFile()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                return (PushMessage) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
