/*
 * Binding for the VIP screen; it holds only the WebView, which is found by id once.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.ck.location.R;

public class VipBinding extends ViewDataBinding {

    public final WebView webView;

    public VipBinding(View root) {
        super(root);
        webView = root.findViewById(R.id.web_view);
    }
}
