/*
 * Holds typed references to the views of the fragment_chat_room_mc layout so callers can use them
 * without repeated lookups. Both inflate overloads create the layout and pass its root to bind.
 * bind finds each required child by id, binds the nested reply layout through
 * MessageLayoutReplyMcBinding, and either builds an instance or throws naming the first id it
 * could not find. All fields are final and set once in the private constructor, so every instance
 * comes from bind with all its views present.
 */
package com.peldavik.multichannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavik.multichannel.R;

public final class FragmentChatRoomMcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAttachmentCamera;

  @NonNull
  public final ImageView btnAttachmentDoc;

  @NonNull
  public final Button btnNewRoom;

  @NonNull
  public final ImageView btnSend;

  /**
   * Refers to the same object as rootView: bind assigns the root itself here instead of looking up
   * a child, so this field is never null and never causes the missing-view exception.
   */
  @NonNull
  public final RelativeLayout containerBackground;

  @NonNull
  public final AppCompatEditText etMessage;

  @NonNull
  public final LinearLayout messageInputPanel;

  @NonNull
  public final LinearLayout newChatPanel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested holder for the included reply layout, so that layout's own children are reached
   * through this field rather than directly.
   */
  @NonNull
  public final MessageLayoutReplyMcBinding rootViewSender;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final TextView tvEmpty;

  private FragmentChatRoomMcBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAttachmentCamera, @NonNull ImageView btnAttachmentDoc,
      @NonNull Button btnNewRoom, @NonNull ImageView btnSend,
      @NonNull RelativeLayout containerBackground, @NonNull AppCompatEditText etMessage,
      @NonNull LinearLayout messageInputPanel, @NonNull LinearLayout newChatPanel,
      @NonNull ProgressBar progressBar, @NonNull MessageLayoutReplyMcBinding rootViewSender,
      @NonNull RecyclerView rvMessage, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnAttachmentCamera = btnAttachmentCamera;
    this.btnAttachmentDoc = btnAttachmentDoc;
    this.btnNewRoom = btnNewRoom;
    this.btnSend = btnSend;
    this.containerBackground = containerBackground;
    this.etMessage = etMessage;
    this.messageInputPanel = messageInputPanel;
    this.newChatPanel = newChatPanel;
    this.progressBar = progressBar;
    this.rootViewSender = rootViewSender;
    this.rvMessage = rvMessage;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomMcBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot derive layout params for the root from its XML, and the
    // root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, after inflation, when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_room_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomMcBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw below, with id still holding the
    // failed id; the return inside is reached only when all lookups succeed. Order matters: if
    // btnNewRoom and tvEmpty are both missing, the message names btnNewRoom.
    missingId: {
      id = R.id.btnAttachmentCamera;
      ImageView btnAttachmentCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachmentCamera == null) {
        break missingId;
      }

      id = R.id.btnAttachmentDoc;
      ImageView btnAttachmentDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachmentDoc == null) {
        break missingId;
      }

      id = R.id.btnNewRoom;
      Button btnNewRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnNewRoom == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      RelativeLayout containerBackground = (RelativeLayout) rootView;

      id = R.id.etMessage;
      AppCompatEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.messageInputPanel;
      LinearLayout messageInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (messageInputPanel == null) {
        break missingId;
      }

      id = R.id.newChatPanel;
      LinearLayout newChatPanel = ViewBindings.findChildViewById(rootView, id);
      if (newChatPanel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rootViewSender;
      View rootViewSender = ViewBindings.findChildViewById(rootView, id);
      if (rootViewSender == null) {
        break missingId;
      }
      // If the included layout lacks one of its own children, this call throws its own exception
      // naming that child, before rvMessage and tvEmpty are checked.
      MessageLayoutReplyMcBinding binding_rootViewSender = MessageLayoutReplyMcBinding.bind(rootViewSender);

      id = R.id.rvMessage;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast and the one above to succeed.
      return new FragmentChatRoomMcBinding((RelativeLayout) rootView, btnAttachmentCamera,
          btnAttachmentDoc, btnNewRoom, btnSend, containerBackground, etMessage, messageInputPanel,
          newChatPanel, progressBar, binding_rootViewSender, rvMessage, tvEmpty);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
