/*
 * Binds the questions_fragment layout: a RelativeLayout root holding a floating add button, a
 * close image, a LinearLayout and a RecyclerView. inflate creates the tree and passes it to bind.
 * bind checks the four children in a fixed order and only then calls the private constructor, so
 * every field of a returned binding is non-null. A missing child ends in a NullPointerException
 * that names its resource.
 */
package com.zendanex.sirisimulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zendanex.sirisimulator.R;

public final class QuestionsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddQuestion;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView questionsList;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private QuestionsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnAddQuestion, @NonNull ImageView ivClose,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView questionsList) {
    this.rootView = rootView;
    this.btnAddQuestion = btnAddQuestion;
    this.ivClose = ivClose;
    this.linearLayout = linearLayout;
    this.questionsList = questionsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added manually afterwards, which needs a non-null
   * parent whenever attachToParent is true.
   */
  @NonNull
  public static QuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.questions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Checks run in the order btn_add_question, iv_close, linearLayout, questions_list. If, say,
    // iv_close and questions_list are both missing, id holds iv_close's ID at the break, and only
    // that name appears in the error.
    missingId: {
      id = R.id.btn_add_question;
      FloatingActionButton btnAddQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnAddQuestion == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.questions_list;
      RecyclerView questionsList = ViewBindings.findChildViewById(rootView, id);
      if (questionsList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise the cast throws a ClassCastException.
      return new QuestionsFragmentBinding((RelativeLayout) rootView, btnAddQuestion, ivClose,
          linearLayout, questionsList);
    }
    // Only the first missing view is reported; later children were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
