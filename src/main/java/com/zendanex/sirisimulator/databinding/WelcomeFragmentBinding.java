/*
 * Binds the welcome layout's root LinearLayout and its three buttons into one object, so a
 * fragment can reach them as fields. inflate builds the view tree from welcome_fragment and passes
 * it to bind. bind looks each button up by id and either returns a complete binding or throws,
 * naming the first id it could not find. Callers therefore get either all three buttons non-null
 * or an exception, never a partial binding.
 */
package com.zendanex.sirisimulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendanex.sirisimulator.R;

public final class WelcomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInstructions;

  @NonNull
  public final Button btnQuestionsAndAnswers;

  @NonNull
  public final Button btnStart;

  private WelcomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnInstructions,
      @NonNull Button btnQuestionsAndAnswers, @NonNull Button btnStart) {
    this.rootView = rootView;
    this.btnInstructions = btnInstructions;
    this.btnQuestionsAndAnswers = btnQuestionsAndAnswers;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand when asked; with attachToParent
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.welcome_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_instructions;
      Button btnInstructions = ViewBindings.findChildViewById(rootView, id);
      if (btnInstructions == null) {
        break missingId;
      }

      id = R.id.btn_questions_and_answers;
      Button btnQuestionsAndAnswers = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionsAndAnswers == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new WelcomeFragmentBinding((LinearLayout) rootView, btnInstructions,
          btnQuestionsAndAnswers, btnStart);
    }
    // getResourceName gives the package:type/entry form, so a missing start button reports
    // com.zendanex.sirisimulator:id/btn_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
