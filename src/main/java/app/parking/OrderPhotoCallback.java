/*
 * API callback for WalletFragment that shows a returned list of strings as a tip line and an
 * image, and hides the tip layout when the request fails.
 */
package app.parking;

import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.lorrato.pshare.api.task.ApiCallback;

import java.util.List;

class OrderPhotoCallback extends ApiCallback {
    final WalletFragment fragment;

    OrderPhotoCallback(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object data) {
        List<String> photoList = (List) data;
        showOrderPhotos(photoList);
    }

    @Override
    public void onFailure(String code, String msg) {
        fragment.reduceLayout.setVisibility(View.INVISIBLE);
    }

    public void showOrderPhotos(List<String> reduceTips) {
        fragment.reduceLayout.setVisibility(View.VISIBLE);
        fragment.reduceTips = reduceTips;
        StringBuffer sb = new StringBuffer();
        // the last entry is the image path, the others are joined as the tip text
        String imagePath = fragment.reduceTips.get(fragment.reduceTips.size() - 1);
        for (int i = 0; i < fragment.reduceTips.size() - 1; i++) {
            sb.append(fragment.reduceTips.get(i));
            // Breaking at index size - 2 avoids a trailing comma: [a, b, img] gives a,b, and a
            // one-entry list gives an empty tip.
            if (i == fragment.reduceTips.size() - 2) {
                break;
            }
            sb.append(",");
        }
        fragment.reduceTipText.setText(sb.toString());
        // With an empty image entry, reduceImage keeps whatever it already showed.
        if (!TextUtils.isEmpty(imagePath)) {
            ImageLoader.getInstance().displayImage(imagePath, fragment.reduceImage);
        }
    }
}
