/*
 * Packs several unrelated roles into one class, chosen by the constructor used, the type field and
 * the two untyped slots data and target. It serves as a polynomial over integers modulo 929, with
 * coefficients in target and the field object in data. It also serves as a preference store that
 * reads through a SharedPreferences in data and writes through an editor in target, and as a song
 * playlist with a LinkedHashMap in target and a shuffled list in data. Other objects act as view
 * bindings or as callback adapters that route confirm, success, failure, compression and HTTP
 * events to the activity, fragment or callback held in the slots. Most methods cast the slots to
 * the types their role expects, so which methods work depends on how the object was built.
 */
package app.barcode;

import device.headset.SwitchState;
import device.headset.WorkMode;

import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.lzx.starrysky.SongInfo;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.velbevan.ui.WebActivity;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.velbevan.data.ResponseCode;
import com.selviro.velbevan.data.response.CommonResponse;
import com.selviro.velbevan.data.response.UserInfo;
import com.selviro.velbevan.ui.ModifyMailActivity;
import com.selviro.velbevan.ui.UserInfoActivity;
import com.selviro.velbevan.ui.UserInfoDialogListener;
import com.velbevan.audio.R;

import app.core.AuthManagerHolder;
import core.CallbackDispatcher;
import app.core.RepositoryHolder;
import image.loader.ActionListener;
import core.AppContext;
import databinding.UserInfoBinding;
import app.device.DeviceModelImpl2;
import app.device.UpgradeCallback;
import app.device.ValueCallback;
import app.devicelist.DeviceListFragment;
import com.google.gson.JsonParseException;
import app.audio.FeatureLog;
import retrofit2.Response;
import retrofit2.Callback;
import app.net.ResponseRequest;
import app.pdf417.ModulusGF;
import app.permission.PermissionRequest;
import app.store.DeviceStore;
import views.ViewFinder;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.PermissionDialog;
import app.user.viewmodel.ResultCallback;
import app.viewmodel.AudioRecordObserver;
import app.viewmodel.AudioRecordViewModel;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Prefs
  implements ViewBinding, ConfirmListener, app.devicedialog.ConfirmListener, ActionListener, OnRcspActionCallback, ResultCallback, UpgradeCallback, okhttp3.Callback
{
  /**
   * Shared instance created lazily by getInstance with type 10.
   */
  public static Prefs instance;
  /**
   * Selects the branch taken in getRoot, onConfirm, onFail, onSuccess(Object), toString and the
   * compression callbacks; the polynomial constructor always sets it to 1.
   */
  public final int type;
  /**
   * Role-dependent payload: the polynomial's field, the preference reader, the shuffled song list,
   * a root view, or the value a callback forwards.
   */
  public Object data;
  /**
   * Role-dependent receiver: the coefficient array, the preference editor, the song map, or the
   * activity, fragment or request that a callback acts on.
   */
  public Object target;

  /**
   * View-binding constructor: the parent group goes in data because getRoot returns data, cast
   * according to the type.
   */
  public Prefs(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    this.type = paramInt;
    this.data = paramViewGroup;
    this.target = paramView;
  }

  /**
   * Callback constructor: target is the object the callback acts on and data is the value it
   * needs, such as a QR string, an Intent, a record item or a new email.
   */
  public Prefs(Object paramObject, int paramInt, Object paramObject1)
  {
    this.type = paramInt;
    this.target = paramObject;
    this.data = paramObject1;
  }

  /**
   * Stores coefficients highest degree first and strips leading zeros, so getDegree is length
   * minus one and isZero only needs the first element. For example, {0,0,3,5} becomes {3,5} with
   * degree 1. When nothing is stripped, the caller's array itself is kept.
   */
  public Prefs(ModulusGF paramModulusGF, int[] paramArrayOfInt)
  {
    this.type = 1;
    // An empty coefficient array has no degree and is rejected.
    if (paramArrayOfInt.length == 0) {
      throw new IllegalArgumentException();
    }
    this.data = paramModulusGF;
    int i = paramArrayOfInt.length;
    // A single-element array is kept as is, so {0} stays the zero polynomial.
    if ((i > 1) && (paramArrayOfInt[0] == 0))
    {
      int j = 1;
      while ((j < i) && (paramArrayOfInt[j] == 0)) {
        j++;
      }
      // Every coefficient is zero, so the result collapses to the canonical zero {0}.
      if (j == i)
      {
        this.target = new int[] { 0 };
        return;
      }
      int[] arrayOfInt = new int[i - j];
      this.target = arrayOfInt;
      System.arraycopy(paramArrayOfInt, j, arrayOfInt, 0, arrayOfInt.length);
      return;
    }
    this.target = paramArrayOfInt;
  }

  /**
   * Type 2 builds a playlist with a song map in target and an empty list in data. Type 10 leaves
   * both slots null, which is the preference role. Any other type builds two parallel lists for
   * addEntry.
   */
  public Prefs(int paramInt)
  {
    this.type = paramInt;
    if (paramInt != 2)
    {
      if (paramInt != 10)
      {
        this.data = new ArrayList();
        this.target = new ArrayList();
        return;
      }
    }
    else
    {
      this.target = new LinkedHashMap();
      this.data = new ArrayList();
      return;
    }
  }

  /**
   * Returns a fresh list of the map's values in insertion order, so changing the list never
   * changes the map.
   */
  public final ArrayList getSongList()
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = ((LinkedHashMap)this.target).entrySet().iterator();
    while (localIterator.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      localArrayList.add(localEntry.getValue());
    }
    return localArrayList;
  }

  /**
   * Correct only because the constructor strips leading zeros: a polynomial's first coefficient is
   * 0 only when it is {0}.
   */
  public final boolean isZero()
  {
    return ((int[])this.target)[0] == 0;
  }

  /**
   * On the first call, creates the type-10 instance with null slots. Until data and target are
   * assigned, its preference getters return their defaults and its setters do nothing.
   */
  public static Prefs getInstance()
  {
    if (instance == null) {
      instance = new Prefs(10);
    }
    return instance;
  }

  /**
   * Adds coefficient-wise modulo 929, aligning the constant terms at the array ends. For example,
   * {1,2,3} plus {5,928} gives offset 1: 1 is copied, then (5+2)%929=7 and (928+3)%929=2, so the
   * result is {1,7,2}. Sums that cancel the leading term are stripped by the constructor: {1,2}
   * plus {928,5} gives {0,7}, which becomes {7}.
   */
  public final Prefs add2(Prefs paramPrefs)
  {
    if (((ModulusGF)this.data).equals((ModulusGF)paramPrefs.data))
    {
      // Adding zero returns the other operand itself rather than a copy.
      if (isZero()) {
        return paramPrefs;
      }
      if (paramPrefs.isZero()) {
        return this;
      }
      int[] arrayOfInt1 = (int[])this.target;
      int[] arrayOfInt2 = (int[])paramPrefs.target;
      // Swaps so that arrayOfInt1 is the longer array; its extra leading terms have no partner and
      // are copied unchanged.
      if (arrayOfInt1.length <= arrayOfInt2.length)
      {
        int[] arrayOfInt4 = arrayOfInt1;
        arrayOfInt1 = arrayOfInt2;
        arrayOfInt2 = arrayOfInt4;
      }
      int[] arrayOfInt3 = new int[arrayOfInt1.length];
      int i = arrayOfInt1.length - arrayOfInt2.length;
      System.arraycopy(arrayOfInt1, 0, arrayOfInt3, 0, i);
      for (int j = i; j < arrayOfInt1.length; j++)
      {
        ModulusGF localModulusGF = (ModulusGF)this.data;
        int k = arrayOfInt2[(j - i)] + arrayOfInt1[j];
        localModulusGF.getClass();
        arrayOfInt3[j] = (k % 929);
      }
      return new Prefs((ModulusGF)this.data, arrayOfInt3);
    }
    // Polynomials from different fields cannot be combined.
    throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
  }

  /**
   * Called after a device connection succeeds: closes the connecting dialog, saves the string in
   * data as the last device, then opens screen "2".
   */
  @Override
  public final void onSuccess()
  {
    DeviceListFragment.dismissConnectingDialog((DeviceListFragment)this.target);
    DeviceListFragment localDeviceListFragment = (DeviceListFragment)this.target;
    String str = (String)this.data;
    DeviceStore.instance.saveLastDevice(str);
    localDeviceListFragment.openScreen("2");
  }

  /**
   * Type 4 roots are LinearLayouts; every other type is cast to ConstraintLayout.
   */
  @Override
  public final View getRoot()
  {
    switch (this.type)
    {
    case 4:
      return (LinearLayout)this.data;
    default:
      return (ConstraintLayout)this.data;
    }
  }

  /**
   * Appends to both parallel lists at once, so an entry's int[] and its string share the same
   * index.
   */
  public final void addEntry(int[] paramArrayOfInt, String paramString)
  {
    ((List)this.data).add(paramArrayOfInt);
    ((List)this.target).add(paramString);
  }

  /**
   * Evaluates the polynomial at paramInt modulo 929. For x=0 it returns the constant term, and for
   * x=1 it returns the sum of the coefficients, so {2,3,928} gives (2+3+928)%929=4. Any other x
   * uses Horner's rule: starting from the leading coefficient, each step computes multiply(x, n)
   * plus the next coefficient, reduced modulo 929.
   */
  public final int evaluate(int paramInt)
  {
    int i = 0;
    if (paramInt == 0) {
      return getCoefficient(0);
    }
    int j = 1;
    if (paramInt == 1)
    {
      int[] arrayOfInt3 = (int[])this.target;
      int i11 = arrayOfInt3.length;
      int i12 = 0;
      while (i < i11)
      {
        int i13 = arrayOfInt3[i];
        ((ModulusGF)this.data).getClass();
        i12 = (i12 + i13) % 929;
        i++;
      }
      return i12;
    }
    int k = ((int[])this.target)[0];
    int m = ((int[])this.target).length;
    int n = k;
    while (j < m)
    {
      ModulusGF localModulusGF = (ModulusGF)this.data;
      int i1 = localModulusGF.multiply(paramInt, n) + ((int[])this.target)[j];
      localModulusGF.getClass();
      n = i1 % 929;
      j++;
    }
    return n;
  }

  /**
   * A null reader yields the caller's default instead of failing.
   */
  public final boolean getBoolean2(String paramString, boolean paramBoolean)
  {
    SharedPreferences localSharedPreferences = (SharedPreferences)this.data;
    if (localSharedPreferences == null) {
      return paramBoolean;
    }
    return localSharedPreferences.getBoolean(paramString, paramBoolean);
  }

  /**
   * Indexes from the end because the array is stored highest degree first: for {3,5}, degree 0
   * gives 5 and degree 1 gives 3. A degree above getDegree throws ArrayIndexOutOfBoundsException.
   */
  public final int getCoefficient(int paramInt)
  {
    int[] arrayOfInt = (int[])this.target;
    return arrayOfInt[(arrayOfInt.length - 1 - paramInt)];
  }

  public final int getDegree()
  {
    return ((int[])this.target).length - 1;
  }

  public final int getInt2(String paramString, int paramInt)
  {
    SharedPreferences localSharedPreferences = (SharedPreferences)this.data;
    if (localSharedPreferences == null) {
      return paramInt;
    }
    return localSharedPreferences.getInt(paramString, paramInt);
  }

  /**
   * Fills and shuffles the list only while it is empty, so repeated calls keep one stable shuffled
   * order until the list is emptied. The internal list itself is returned, not a copy.
   */
  public final List getShuffledList()
  {
    if (((List)this.data).isEmpty())
    {
      if (!((List)this.data).isEmpty()) {
        ((List)this.data).clear();
      }
      ((List)this.data).addAll(getSongList());
      Collections.shuffle((List)this.data);
    }
    return (List)this.data;
  }

  public final String getString2(String paramString1, String paramString2)
  {
    SharedPreferences localSharedPreferences = (SharedPreferences)this.data;
    if (localSharedPreferences == null) {
      return paramString2;
    }
    return localSharedPreferences.getString(paramString1, paramString2);
  }

  /**
   * An empty id returns null without a lookup; a null id throws at length().
   */
  public final SongInfo findSong(String songId)
  {
    if (songId.length() == 0) {
      return null;
    }
    Object localObject = ((LinkedHashMap)this.target).get(songId);
    return (SongInfo)localObject;
  }

  /**
   * Returns -1 for an unknown song. With true it searches the shuffled list, which also gives -1
   * before getShuffledList has filled it. With false it searches insertion order.
   */
  public final int indexOfSong(String paramString, boolean paramBoolean)
  {
    int i = -1;
    SongInfo localSongInfo = findSong(paramString);
    if (localSongInfo != null) {
      if (paramBoolean) {
        i = ((List)this.data).indexOf(localSongInfo);
      } else if (paramBoolean) {
        throw new JsonParseException((String)null);
      } else {
        i = getSongList().indexOf(localSongInfo);
      }
    }
    return i;
  }

  /**
   * Cancelling needs no action here.
   */
  @Override
  public final void onCancel() {}

  /**
   * Runs the action confirmed in a dialog, chosen by type.
   */
  @Override
  public final void onConfirm()
  {
    switch (this.type)
    {
    // Shows a loading dialog, then authenticates with the QR string in data; the result returns
    // through a dispatcher tagged 9 that holds this object.
    case 5:
    {
      ((AIHomeActivity)this.target).showLoadingDialog();
      AuthManagerHolder.authManager.authFromQrCode((String)this.data, new CallbackDispatcher(9, this));
      return;
    }
    // Explains the camera prompt first, then requests the permission; the Intent in data rides
    // along in a callback tagged 11.
    case 6:
    {
      AIImageUnderstandingActivity localActivity = (AIImageUnderstandingActivity)this.target;
      AIImageUnderstandingActivity.showPermissionPrompt(localActivity, localActivity.getString(R.string.camera_permission_prompt));
      PermissionRequest localRequest = new PermissionRequest((AIImageUnderstandingActivity)this.target).t("android.permission.CAMERA");
      Intent localIntent = (Intent)this.data;
      localRequest.request(new com.jieli.bluetooth.tool.callback.MixedEventCallback(this, 11, localIntent));
      return;
    }
    // Deletes the record by its id; the view model's observer tagged 3 receives the outcome.
    case 7:
    {
      AudioRecordViewModel localViewModel = ((RecordListActivity)this.target).viewModel;
      long l = ((AudioRecordListItem)this.data).getId();
      localViewModel.getClass();
      RepositoryHolder.repository.deleteRecord(l, new AudioRecordObserver(localViewModel, 3));
      return;
    }
    // Shows the permission dialog only when it is not already added, since showing an added
    // DialogFragment again throws. Then requests write-storage access, forwarding the string in
    // data under tag 14.
    case 9:
    {
      WebActivity localWebActivity = (WebActivity)this.target;
      String str1 = localWebActivity.getString(R.string.storage_permission_write_prompt);
      PermissionDialog localPermissionDialog = localWebActivity.clickHelper;
      if (!localPermissionDialog.isAdded())
      {
        localPermissionDialog.title = localWebActivity.getString(R.string.permission_hint);
        localPermissionDialog.message = str1;
        localPermissionDialog.show(localWebActivity.getSupportFragmentManager(), localWebActivity.tag);
      }
      String str2 = "android.permission.WRITE_EXTERNAL_STORAGE";
      PermissionRequest localRequest = new PermissionRequest((WebActivity)this.target).t(str2);
      String str3 = (String)this.data;
      localRequest.request(new com.jieli.bluetooth.tool.callback.MixedEventCallback(this, 14, str3));
      return;
    }
    // Every other type asks the system for USB permission on the device in data.
    default:
    {
      DeviceListFragment localFragment = (DeviceListFragment)this.target;
      UsbDevice localUsbDevice = (UsbDevice)this.data;
      Log.d(DeviceListFragment.TAG, "showUsbPermissionGuideDialog: 2");
      if ((localFragment.usbManager != null) && (localUsbDevice != null))
      {
        // Checks and sets the shared autoConnectHandled flag under one lock, so only one
        // permission request starts; skipReset also blocks repeats from this fragment.
        synchronized (DeviceListFragment.lock)
        {
          if ((localFragment.skipReset) || (DeviceListFragment.autoConnectHandled)) {
            return;
          }
          DeviceListFragment.autoConnectHandled = true;
        }
        try
        {
          localFragment.skipReset = true;
          Log.d("DeviceListFragmentUsb", "requestUsbPermission source=DeviceListFragment, vidPid=" + DeviceListFragment.vidPid(localUsbDevice) + ", stack=" + DeviceListFragment.callerTrace());
          // setPackage limits the permission broadcast to this app's own receiver.
          PendingIntent localPendingIntent = PendingIntent.getBroadcast(localFragment.requireContext(), 0, new Intent("com.selviro.velbevan.USB_PERMISSION.FRAGMENT").setPackage(localFragment.requireContext().getPackageName()), 201326592);
          localFragment.usbManager.requestPermission(localUsbDevice, localPendingIntent);
        }
        catch (Exception localException)
        {
          // Clears both flags so a later attempt can request again, then shows an error dialog.
          localFragment.skipReset = false;
          synchronized (DeviceListFragment.lock)
          {
            DeviceListFragment.autoConnectHandled = false;
          }
          localFragment.showErrorDialog(false, localFragment.getString(R.string.zln_usb_permission_request_failed), null);
        }
      }
      return;
    }
    }
  }

  /**
   * Work-mode failures are only logged.
   */
  @Override
  public final void onError(BluetoothDevice paramBluetoothDevice, BaseError paramBaseError)
  {
    LogUtil.info("DeviceModelJLImpl", "setWorkMode onError " + paramBaseError);
  }

  /**
   * Type 14 reports a failed email change and type 15 a failed profile change; any other type
   * reports a failed device connection.
   */
  @Override
  public final void onFail()
  {
    switch (this.type)
    {
    case 14:
      ((ModifyMailActivity)this.target).showResultDialog(false, ((ModifyMailActivity)this.target).getString(R.string.ml_modification_failed), null);
      return;
    case 15:
      ((UserInfoDialogListener)this.target).activity.showResultDialog(false, ((UserInfoDialogListener)this.target).activity.getString(R.string.ml_modification_failed), null);
      return;
    default:
      DeviceListFragment.dismissConnectingDialog((DeviceListFragment)this.target);
      ToastUtil.showToast(((DeviceListFragment)this.target).requireContext(), ((DeviceListFragment)this.target).getString(R.string.device_connect_fail));
      return;
    }
  }

  /**
   * Nothing needs to happen when compression starts.
   */
  @Override
  public final void onStart() {}

  /**
   * For type 1, prints terms highest degree first and skips zero coefficients. A coefficient of 1
   * is omitted except on the constant term, so {3,1,0,5} prints as "3x^3 + x^2 + 5". The zero
   * polynomial prints as an empty string.
   */
  @Override
  public final String toString()
  {
    switch (this.type)
    {
    case 1:
      StringBuilder localStringBuilder = new StringBuilder(8 * getDegree());
      for (int i = getDegree(); i >= 0; i--)
      {
        int j = getCoefficient(i);
        if (j != 0)
        {
          if (j < 0)
          {
            localStringBuilder.append(" - ");
            j = -j;
          }
          else if (localStringBuilder.length() > 0)
          {
            localStringBuilder.append(" + ");
          }
          if ((i == 0) || (j != 1)) {
            localStringBuilder.append(j);
          }
          if (i != 0)
          {
            if (i == 1)
            {
              localStringBuilder.append('x');
            }
            else
            {
              localStringBuilder.append("x^");
              localStringBuilder.append(i);
            }
          }
        }
      }
      return localStringBuilder.toString();
    default:
      return super.toString();
    }
  }

  /**
   * Multiplies by convolution: the product of terms k and n adds into index k+n, so lengths 3 and
   * 2 give length 4. Each sum is reduced modulo 929 after using the field's multiply.
   */
  public final Prefs multiply(Prefs paramPrefs)
  {
    if (((ModulusGF)this.data).equals((ModulusGF)paramPrefs.data))
    {
      if ((isZero()) || (paramPrefs.isZero())) {
        return ((ModulusGF)this.data).zero;
      }
      int[] arrayOfInt1 = (int[])this.target;
      int i = arrayOfInt1.length;
      int[] arrayOfInt2 = (int[])paramPrefs.target;
      int j = arrayOfInt2.length;
      int[] arrayOfInt3 = new int[i + j - 1];
      for (int k = 0; k < i; k++)
      {
        int m = arrayOfInt1[k];
        for (int n = 0; n < j; n++)
        {
          int i1 = k + n;
          ModulusGF localModulusGF = (ModulusGF)this.data;
          int i2 = localModulusGF.multiply(m, arrayOfInt2[n]) + arrayOfInt3[i1];
          localModulusGF.getClass();
          arrayOfInt3[i1] = (i2 % 929);
        }
      }
      return new Prefs((ModulusGF)this.data, arrayOfInt3);
    }
    throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
  }

  /**
   * A scalar of 0 returns the field's zero and a scalar of 1 returns this object unchanged; any
   * other scalar multiplies each coefficient through the field.
   */
  public final Prefs multiplyByScalar(int paramInt)
  {
    if (paramInt == 0) {
      return ((ModulusGF)this.data).zero;
    }
    if (paramInt == 1) {
      return this;
    }
    int i = ((int[])this.target).length;
    int[] arrayOfInt = new int[i];
    for (int j = 0; j < i; j++) {
      arrayOfInt[j] = ((ModulusGF)this.data).multiply(((int[])this.target)[j], paramInt);
    }
    return new Prefs((ModulusGF)this.data, arrayOfInt);
  }

  /**
   * (929-k)%929 maps 0 to 0 and every other k to its additive inverse, for example 5 to 924.
   */
  public final Prefs negate()
  {
    int i = ((int[])this.target).length;
    int[] arrayOfInt = new int[i];
    for (int j = 0; j < i; j++)
    {
      ModulusGF localModulusGF = (ModulusGF)this.data;
      int k = ((int[])this.target)[j];
      localModulusGF.getClass();
      arrayOfInt[j] = ((929 - k) % 929);
    }
    return new Prefs((ModulusGF)this.data, arrayOfInt);
  }

  /**
   * Subtracts by adding the negation; subtracting zero returns this object itself.
   */
  public final Prefs subtract(Prefs paramPrefs)
  {
    if (!((ModulusGF)this.data).equals((ModulusGF)paramPrefs.data)) {
      throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
    }
    if (paramPrefs.isZero()) {
      return this;
    }
    return add2(paramPrefs.negate());
  }

  /**
   * A null editor makes the write a silent no-op. apply updates memory at once and writes to disk
   * in the background.
   */
  public final void putBoolean2(String paramString, boolean paramBoolean)
  {
    SharedPreferences.Editor localEditor = (SharedPreferences.Editor)this.target;
    if (localEditor == null) {
      return;
    }
    localEditor.putBoolean(paramString, paramBoolean);
    ((SharedPreferences.Editor)this.target).apply();
  }

  /**
   * Same null guard and apply as putBoolean2, for an int value.
   */
  public final void putInt2(String paramString, int paramInt)
  {
    SharedPreferences.Editor localEditor = (SharedPreferences.Editor)this.target;
    if (localEditor == null) {
      return;
    }
    localEditor.putInt(paramString, paramInt);
    ((SharedPreferences.Editor)this.target).apply();
  }

  /**
   * Same null guard and apply as putBoolean2, for a string value.
   */
  public final void putString2(String paramString1, String paramString2)
  {
    SharedPreferences.Editor localEditor = (SharedPreferences.Editor)this.target;
    if (localEditor == null) {
      return;
    }
    localEditor.putString(paramString1, paramString2);
    ((SharedPreferences.Editor)this.target).apply();
  }

  /**
   * Same null guard and apply as putBoolean2, removing the key.
   */
  public final void remove2(String paramString)
  {
    SharedPreferences.Editor localEditor = (SharedPreferences.Editor)this.target;
    if (localEditor == null) {
      return;
    }
    localEditor.remove(paramString);
    ((SharedPreferences.Editor)this.target).apply();
  }

  /**
   * Derives the state reported to the listener from the WorkMode requested in data, not from the
   * response: GAME maps to ON and any other mode to OFF. The listener is optional.
   */
  @Override
  public final void onSuccess(BluetoothDevice paramBluetoothDevice, Object paramObject)
  {
    Integer localInteger = (Integer)paramObject;
    LogUtil.info("DeviceModelJLImpl", "setWorkMode onSuccess");
    DeviceModelImpl2 localDeviceModelImpl2 = (DeviceModelImpl2)this.target;
    SwitchState localSwitchState = (WorkMode)this.data == WorkMode.GAME ? SwitchState.ON : SwitchState.OFF;
    ValueCallback localValueCallback = localDeviceModelImpl2.workModeListener;
    if (localValueCallback != null) {
      localValueCallback.accept(localSwitchState);
    }
  }

  /**
   * Type 14 handles an email change, where error code 0 means success. On success it stores the
   * new email in data on the cached user info, shows a success dialog, then finishes the activity.
   * Any other code is mapped to its message. Other types handle a nickname change by writing the
   * string in data into the nickname view and refreshing.
   */
  @Override
  public final void onSuccess(Object paramObject)
  {
    switch (this.type)
    {
    case 14:
      CommonResponse localCommonResponse = (CommonResponse)paramObject;
      if (localCommonResponse.getErrorCode() == 0)
      {
        UserInfo localUserInfo = ((ModifyMailActivity)this.target).userInfo;
        if (localUserInfo != null)
        {
          String str = (String)this.data;
          localUserInfo.setEmail(str);
          AppContext.analytics.setUserInfo(((ModifyMailActivity)this.target).userInfo);
        }
        ModifyMailActivity localModifyMailActivity = (ModifyMailActivity)this.target;
        app.callback.CallbackDispatcher localResultDispatcher = new app.callback.CallbackDispatcher(27, this);
        localModifyMailActivity.showResultDialog(true, localModifyMailActivity.getString(R.string.ml_modification_successful), localResultDispatcher);
        ((ModifyMailActivity)this.target).finish();
      }
      else
      {
        ModifyMailActivity localModifyMailActivity = (ModifyMailActivity)this.target;
        String str = ResponseCode.getCodeString(localModifyMailActivity, localCommonResponse.getErrorCode());
        localModifyMailActivity.showResultDialog(false, str, null);
      }
      return;
    default:
      Boolean localBoolean = (Boolean)paramObject;
      UserInfoActivity localUserInfoActivity = ((UserInfoDialogListener)this.target).activity;
      localUserInfoActivity.showResultDialog(true, localUserInfoActivity.getString(R.string.ml_modification_successful), null);
      ((UserInfoBinding)((UserInfoDialogListener)this.target).activity.binding).tvNickname.setText((String)this.data);
      ((UserInfoDialogListener)this.target).activity.refreshUserInfo();
      return;
    }
  }

  /**
   * Passes the original key and the compressed file's path to the optional listener; type 8 logs
   * the path first.
   */
  @Override
  public final void onCompressSuccess(File paramFile, String paramString)
  {
    switch (this.type)
    {
    case 8:
    {
      BaseActivity localBaseActivity = (com.selviro.ai.ui.UserInfoActivity)this.target;
      FeatureLog.logInfo(localBaseActivity.tag, "luban onSuccess " + paramFile.getAbsolutePath());
      OnKeyValueResultCallbackListener localListener = (OnKeyValueResultCallbackListener)this.data;
      if (localListener != null) {
        localListener.onCallback(paramString, paramFile.getAbsolutePath());
      }
      return;
    }
    default:
    {
      OnKeyValueResultCallbackListener localListener = (OnKeyValueResultCallbackListener)this.data;
      if (localListener != null) {
        localListener.onCallback(paramString, paramFile.getAbsolutePath());
      }
      return;
    }
    }
  }

  /**
   * Reports failure by passing a null path with the same key; type 8 also logs the error.
   */
  @Override
  public final void onCompressError(String paramString, Throwable paramThrowable)
  {
    switch (this.type)
    {
    case 8:
    {
      BaseActivity localBaseActivity = (com.selviro.ai.ui.UserInfoActivity)this.target;
      FeatureLog.logError(localBaseActivity.tag, "luban error = " + paramThrowable);
      OnKeyValueResultCallbackListener localListener = (OnKeyValueResultCallbackListener)this.data;
      if (localListener != null) {
        localListener.onCallback(paramString, null);
      }
      return;
    }
    default:
    {
      OnKeyValueResultCallbackListener localListener = (OnKeyValueResultCallbackListener)this.data;
      if (localListener != null) {
        localListener.onCallback(paramString, null);
      }
      return;
    }
    }
  }

  /**
   * Forwards the I/O failure to the callback in data with the request in target. An exception
   * thrown by the callback is first given to throwIfFatal; if that does not rethrow it, it is
   * printed rather than propagated to the HTTP thread.
   */
  @Override
  public final void onFailure(okhttp3.Call paramHttpCall, IOException paramIOException)
  {
    try
    {
      ((Callback)this.data).onFailure((ResponseRequest)this.target, paramIOException);
      return;
    }
    catch (Throwable localThrowable)
    {
      ViewFinder.throwIfFatal(localThrowable);
      localThrowable.printStackTrace();
    }
  }

  /**
   * Parses the response first, so exactly one callback method runs: onFailure with the parse
   * error, or onResponse with the parsed result. Exceptions thrown by the callbacks are handled as
   * in onFailure.
   */
  @Override
  public final void onResponse(okhttp3.Call paramHttpCall, okhttp3.Response paramHttpResponse)
  {
    Response localResponse2;
    try
    {
      localResponse2 = ((ResponseRequest)this.target).parseResponse(paramHttpResponse);
    }
    catch (Throwable localThrowable2)
    {
      ViewFinder.throwIfFatal(localThrowable2);
      try
      {
        ((Callback)this.data).onFailure((ResponseRequest)this.target, localThrowable2);
      }
      catch (Throwable localThrowable1)
      {
        ViewFinder.throwIfFatal(localThrowable1);
        localThrowable1.printStackTrace();
      }
      return;
    }
    try
    {
      ((Callback)this.data).onResponse((ResponseRequest)this.target, localResponse2);
    }
    catch (Throwable localThrowable3)
    {
      ViewFinder.throwIfFatal(localThrowable3);
      localThrowable3.printStackTrace();
    }
  }
}
