/*
 * Turns the server reply to an image upload into the editor's ImgInsertInfo and finishes the
 * upload. On code 0 it copies showImgurl and saveImgurl from the body. If the info is valid, the
 * local image file is renamed to a path derived from the show URL, and a VolleyLoader request for
 * that path is started with the editor's listener and options.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.view.widget.editor.bean.ImgInsertInfo;

import org.json.JSONObject;

@NBSInstrumented
class ImageInsertInfoParser implements Runnable {
    final ImageUploadCallback owner;
    final Object result;

    ImageInsertInfoParser(ImageUploadCallback owner, Object result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // Any exception, such as unparsable text or a missing body, is swallowed and leaves this
        // false. Either way, exactly one of onImageUploaded or onImageUploadFailed is called.
        boolean success = false;
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(String.valueOf(this.result));
            if (json.optInt("code") == 0) {
                // An existing info object is reused and only its two URLs are overwritten.
                if (this.owner.editor.imgInsertInfo == null) {
                    this.owner.editor.imgInsertInfo = new ImgInsertInfo();
                }
                JSONObject itemJson = json.optJSONObject("body");
                this.owner.editor.imgInsertInfo.showImgurl = itemJson.optString("showImgurl");
                this.owner.editor.imgInsertInfo.saveImgurl = itemJson.optString("saveImgurl");
                if (this.owner.editor.imgInsertInfo.isValid()) {
                    success = true;
                    String key = PluginRely.getDownloadFullIconPathHashCode(this.owner.editor.imgInsertInfo.showImgurl);
                    // Moves the local image to the key derived from the show URL, the same key
                    // then passed to VolleyLoader.
                    FILE.rename(this.owner.editor.localImagePath, key);
                    this.owner.editor.imageContainer = VolleyLoader.getInstance().get(APP.getAppContext(), key, this.owner.editor.imageLoadListener, this.owner.editor.imageLoadOption);
                }
            }
        } catch (Exception e) {
        }
        if (success) {
            this.owner.editor.onImageUploaded();
        } else {
            this.owner.editor.onImageUploadFailed();
        }
    }
}
