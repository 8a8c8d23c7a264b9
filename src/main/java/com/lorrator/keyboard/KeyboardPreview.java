/*
 * Shows a screen where text typed into an input field is added to a scrolling list when the send
 * button is pressed, with a native ad below it. onCreate inflates the binding, wires the back and
 * send buttons, builds the list and starts the ad load, and the ad callback then shows or
 * collapses the ad views. Entered texts live in one static list shared by every instance of this
 * screen for the life of the process, so earlier entries reappear when the screen is opened again.
 * The back button and system back run the same callback, which shows an ad and finishes the screen
 * once that ad is closed.
 */
package com.lorrator.keyboard;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import base.AdHelper;
import base.BaseActivity;

import utils.AdClosedListener;
import utils.AdManager;

import adapters.KeyboardListAdapter;

import databinding.PreviewBinding;

public final class KeyboardPreview extends BaseActivity {

    public static final KeyboardPreview.Companion companion = new KeyboardPreview.Companion(null);

    /**
     * Newest entry sits at index 0, and the adapter reads this same list, so every add must be
     * followed by a notify call on the adapter.
     */
    private static final List history;
    private AdManager adManager;
    private KeyboardListAdapter adapter;
    private PreviewBinding binding;
    private OnBackPressedCallback backPressCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before any view is touched.
        PreviewBinding currentBinding = PreviewBinding.inflate(this.getLayoutInflater());
        this.binding = currentBinding;
        this.setContentView(currentBinding.getRoot());
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // The field starts focused and empty on each creation.
        currentBinding.inputField.requestFocus();

        currentBinding.inputField.setText("");

        currentBinding.backButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                KeyboardPreview.onBackClicked(KeyboardPreview.this, view);
            }
        });

        currentBinding.sendButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                KeyboardPreview.onSendClicked(KeyboardPreview.this, view);
            }
        });
        this.adManager = AdManager.getInstance(this);
        this.setupRecyclerView();
        this.loadNativeAd();
    }

    private final void loadNativeAd() {
        PreviewBinding currentBinding = this.binding;

        TemplateView template = currentBinding.myTemplate;

        // The result arrives as a boxed Boolean, which is unboxed and passed to updateAdVisibility
        // to show or collapse the ad area.
        AdHelper.showNativeAd(this, "native_id", "native_home_switch", template, new Function1() {
            public Object invoke(Object result) {
                this.onAdResult((Boolean) result);
                return Unit.INSTANCE;
            }

            public final void onAdResult(boolean adLoaded) {
                KeyboardPreview.this.updateAdVisibility(adLoaded);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.adManager = null;
    }

    private static final void onBackClicked(KeyboardPreview preview, View view) {
        // Uses the same callback as system back, so this button also waits for the back-press ad
        // to close before the screen finishes.
        preview.backPressCallback.handleOnBackPressed();
    }

    private static final void onSendClicked(KeyboardPreview preview, View view) {
        PreviewBinding currentBinding = preview.binding;

        CharSequence text = currentBinding.inputField.getText().toString();
        // Empty input is ignored. For "hi", the string goes to index 0, the adapter is told of one
        // insert at 0, the field is cleared and the list scrolls to position 0, where the new
        // entry shows.
        if (text.length() > 0) {
            KeyboardPreview.history.add(0, text);
            preview.adapter.notifyItemInserted(0);

            currentBinding.inputField.getText().clear();

            currentBinding.recyclerView.scrollToPosition(0);
        }

    }

    private final void setupRecyclerView() {
        this.adapter = new KeyboardListAdapter(KeyboardPreview.history);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        PreviewBinding currentBinding = this.binding;

        // The configured layoutManager above is not the one attached here.
        currentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));

        currentBinding.recyclerView.setAdapter(this.adapter);
    }

    /**
     * The loading view is hidden in both cases. On failure the template and its
     * container are both hidden, so no empty ad space stays on screen.
     */
    public final void updateAdVisibility(boolean adLoaded) {
        PreviewBinding currentBinding = this.binding;

        currentBinding.loadingView.setVisibility(View.GONE);
        if (adLoaded) {
            currentBinding.myTemplate.setVisibility(View.VISIBLE);
        } else {
            currentBinding.myTemplate.setVisibility(View.GONE);
            currentBinding.adContainer.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tied to this activity's lifecycle, so the dispatcher only uses it while the activity is
        // started.
        this.getOnBackPressedDispatcher().addCallback(this, this.backPressCallback);
    }

    static {
        history = new ArrayList();
    }

    public KeyboardPreview() {
        // Built in the constructor and enabled from the start, so it exists before onStart
        // registers it and before the back button can be clicked.
        this.backPressCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AdManager.showBackPressAd(KeyboardPreview.this, new AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        // The screen closes only from the ad-closed callback, so back never
                        // finishes it before the ad step is done.
                        KeyboardPreview.this.finish();
                    }
                });
            }
        };
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
