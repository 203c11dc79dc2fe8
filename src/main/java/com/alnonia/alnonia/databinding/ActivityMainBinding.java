/*
 * Gives typed access to the main screen's views: inflate builds activity_main and passes its root
 * to bind, which finds the bottom navigation, the page container and the edit image in that order
 * before the constructor stores them. The first one missing ends bind with a NullPointerException
 * naming its resource id, so a binding that is built has all three.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Typed handles to the main screen layout: the page container, the bottom navigation and the
 * create button over its middle item.
 */
public final class ActivityMainBinding implements ViewBinding {
   /**
    * Public here as well as returned by getRoot, so callers can reach the ConstraintLayout
    * directly.
    */
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final BottomNavigationView bnvMain;
   @NonNull
   public final FragmentContainerView flMain;
   @NonNull
   public final AppCompatImageView ivEdit;

   private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bnvMain,
         @NonNull FragmentContainerView flMain, @NonNull AppCompatImageView ivEdit) {
      this.rootView = rootView;
      this.bnvMain = bnvMain;
      this.flMain = flMain;
      this.ivEdit = ivEdit;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached and added by hand below, so the returned root is the layout's own; a
      // null parent with attachToParent true throws at addView.
      View root = inflater.inflate(R.layout.activity_main, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ActivityMainBinding bind(@NonNull View rootView) {
      // Nested checks stand in for a labeled block: id is set before each lookup, so falling out
      // of any level leaves it naming the view that was missing.
      int id = R.id.bnvMain;
      BottomNavigationView bnvMain = ViewBindings.findChildViewById(rootView, id);
      if (bnvMain != null) {
         id = R.id.flMain;
         FragmentContainerView flMain = ViewBindings.findChildViewById(rootView, id);
         if (flMain != null) {
            id = R.id.ivEdit;
            AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit != null) {
               return new ActivityMainBinding((ConstraintLayout) rootView, bnvMain, flMain, ivEdit);
            }
         }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
