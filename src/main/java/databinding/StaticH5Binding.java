/*
 * Binding for a static web page screen: a shared title bar, a WebView and a progress bar. Clicks
 * and the title are passed through to TitleBarBinding, which wires the back and right buttons to
 * H5View and keeps the title text updated.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.ck.location.R;

import title.H5View;
import title.TitleBarBinding;
import title.TitleData;

public class StaticH5Binding extends ViewDataBinding {

    public final TitleBarBinding titleLayout;
    public final WebView webView;
    public final ProgressBar progressBar;

    public StaticH5Binding(View root) {
        super(root);
        // The included title_bar view is wrapped in its own TitleBarBinding.
        titleLayout = new TitleBarBinding(root.findViewById(R.id.title_bar));
        webView = root.findViewById(R.id.web_view);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    public void setClick(H5View click) {
        titleLayout.setClick(click);
    }

    public void setTitleData(TitleData data) {
        titleLayout.setTitle(data);
    }
}
