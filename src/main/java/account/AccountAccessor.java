package account;

import com.google.android.gms.common.internal.IAccountAccessor;

/**
 * The account accessor that a sign-in answer carries (g_2 kind 19), local or through a binder.
 */
public interface AccountAccessor extends IAccountAccessor {
}
