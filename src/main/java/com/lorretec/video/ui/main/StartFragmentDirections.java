/*
 * Supplies the two argument-free actions that leave the start screen, one to the main screen and
 * one to the login screen. Each factory returns a new object whose Bundle is empty. Because
 * neither action carries data, each class's equals reduces to comparing the constant action id,
 * and its hashCode to 31 plus that id.
 */
package com.lorretec.video.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.lorretec.video.R;

public class StartFragmentDirections {
  @NonNull
  public static ActionStartFragmentToMainFragment actionStartFragmentToMainFragment() {
    return new ActionStartFragmentToMainFragment();
  }

  @NonNull
  public static ActionStartFragmentToLoginFragment actionStartFragmentToLoginFragment() {
    return new ActionStartFragmentToLoginFragment();
  }

  public static class ActionStartFragmentToLoginFragment implements NavDirections {
    public ActionStartFragmentToLoginFragment() {
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Nothing is passed to the login screen, so a new empty Bundle is returned.
      Bundle __result = new Bundle();
      return __result;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStartFragmentToLoginFragment that = (ActionStartFragmentToLoginFragment) object;
      // After the class check, both ids come from the same constant, so any two instances are
      // equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_startFragment_to_loginFragment;
    }
  }

  public static class ActionStartFragmentToMainFragment implements NavDirections {
    public ActionStartFragmentToMainFragment() {
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Same empty-Bundle contract as the login action; only getActionId tells the two apart.
      Bundle __result = new Bundle();
      return __result;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStartFragmentToMainFragment that = (ActionStartFragmentToMainFragment) object;
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public int getActionId() {
      // This constant id is what separates this route from the login route when the action is
      // used.
      return R.id.action_startFragment_to_mainFragment;
    }
  }
}
