/*
 * Inflates layout preview once and keeps each of its views in a final field: the input field, back
 * and send buttons, list, native template, loading view and ad container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.lorrator.chinese.R;

/** The views of layout preview. */
public final class PreviewBinding {
    private final View root;
    public final EditText inputField;
    public final Button backButton;
    public final Button sendButton;
    public final RecyclerView recyclerView;
    public final TemplateView myTemplate;
    public final ProgressBar loadingView;
    public final FrameLayout adContainer;

    private PreviewBinding(View root) {
        this.root = root;
        // Each lookup runs once here; a view missing from the layout leaves its field null.
        inputField = root.findViewById(R.id.inputField);
        backButton = root.findViewById(R.id.backButton);
        sendButton = root.findViewById(R.id.sendButton);
        recyclerView = root.findViewById(R.id.recyclerView);
        myTemplate = root.findViewById(R.id.myTemplate);
        loadingView = root.findViewById(R.id.loadingView);
        adContainer = root.findViewById(R.id.adContainer);
    }

    public static PreviewBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the caller must hand getRoot() to setContentView or a
        // parent.
        return new PreviewBinding(inflater.inflate(R.layout.preview, null, false));
    }

    public View getRoot() {
        return root;
    }
}
