/*
 * Supplies the argument-free navigation action from the login screen to the main screen. The
 * factory returns a new action whose Bundle is always empty, and equality and hashing depend only
 * on the constant action id, so any two instances compare equal.
 */
package com.lorretec.video.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.lorretec.video.R;

public class LoginFragmentDirections {
  @NonNull
  public static ActionLoginFragmentToMainFragment actionLoginFragmentToMainFragment() {
    return new ActionLoginFragmentToMainFragment();
  }

  public static class ActionLoginFragmentToMainFragment implements NavDirections {
    public ActionLoginFragmentToMainFragment() {
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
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
      ActionLoginFragmentToMainFragment that = (ActionLoginFragmentToMainFragment) object;
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With no fields, the hash comes down to 31 + the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_loginFragment_to_mainFragment;
    }
  }
}
