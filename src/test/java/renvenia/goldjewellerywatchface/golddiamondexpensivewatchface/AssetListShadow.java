package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.TreeSet;

/**
 * Robolectric's binary resources list every file below an asset folder, nested ones included
 * ("00/gold_bg.webp"), where Android lists the folder's own entries ("00"). This keeps the first
 * name of each path, so the watch face folders list as they do on a device.
 */
@Implements(AssetManager.class)
public class AssetListShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager14.nativeList(ptr, path);
        if (all == null) {
            return null;
        }
        TreeSet<String> names = new TreeSet<>();
        for (String name : all) {
            names.add(name.split("/", 2)[0]);
        }
        return names.toArray(new String[0]);
    }
}
