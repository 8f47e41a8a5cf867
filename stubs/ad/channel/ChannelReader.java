package ad.channel;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Stand-in for the ad platform's sub-package channel reader, which cannot be had here: the
 * channel stamped into the installed package's file as its zip comment, null where there is none.
 */
public class ChannelReader {

    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            return apk.getComment();
        } catch (IOException e) {
            return null;
        }
    }
}
