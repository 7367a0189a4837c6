/*
 * Binds the siri_fragment layout: a ConstraintLayout root with two GifImageView children and two
 * TextViews. Callers go through inflate or bind. bind resolves btn_question, gif_voice,
 * tv_sentence_siri and tv_sentence_user in that order. It builds the binding only if all four
 * exist, and otherwise throws an exception naming the first one missing.
 */
package com.zendanex.sirisimulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendanex.sirisimulator.R;

import pl.droidsonroids.gif.GifImageView;

public final class SiriFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView btnQuestion;

  @NonNull
  public final GifImageView gifVoice;

  @NonNull
  public final TextView tvSentenceSiri;

  @NonNull
  public final TextView tvSentenceUser;

  /**
   * Private, so the four child references are always the ones bind has already checked.
   */
  private SiriFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView btnQuestion, @NonNull GifImageView gifVoice,
      @NonNull TextView tvSentenceSiri, @NonNull TextView tvSentenceUser) {
    this.rootView = rootView;
    this.btnQuestion = btnQuestion;
    this.gifVoice = gifVoice;
    this.tvSentenceSiri = tvSentenceSiri;
    this.tvSentenceUser = tvSentenceUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiriFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach stays false inside the inflater, and the root is added afterwards only when asked. A
   * true flag with a null parent throws from addView.
   */
  @NonNull
  public static SiriFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.siri_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiriFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_question;
      // findChildViewById is generic, so the assignment casts the result to GifImageView. A view
      // with this ID but of another type causes a ClassCastException here rather than a null.
      GifImageView btnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestion == null) {
        break missingId;
      }

      id = R.id.gif_voice;
      GifImageView gifVoice = ViewBindings.findChildViewById(rootView, id);
      if (gifVoice == null) {
        break missingId;
      }

      id = R.id.tv_sentence_siri;
      TextView tvSentenceSiri = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceSiri == null) {
        break missingId;
      }

      id = R.id.tv_sentence_user;
      TextView tvSentenceUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceUser == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type fails the cast.
      return new SiriFragmentBinding((ConstraintLayout) rootView, btnQuestion, gifVoice,
          tvSentenceSiri, tvSentenceUser);
    }
    // id names the first lookup that returned null, because each check breaks out before the next
    // ID is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
