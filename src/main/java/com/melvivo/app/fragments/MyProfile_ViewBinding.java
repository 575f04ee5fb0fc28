/*
 * Copies the twenty view fields of an inflated profile layout into a MyProfile instance and clears
 * them again. The constructor resolves each id under the source view: nineteen as TextView and the
 * emergency-services container as LinearLayout. Unbind sets all twenty fields and the stored
 * target to null, after which the binding cannot be used again.
 */
package com.melvivo.app.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivo.app.R;

public class MyProfile_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the binding as already cleared.
   */
  private MyProfile target;

  @UiThread
  public MyProfile_ViewBinding(MyProfile target, View source) {
    this.target = target;

    // Lookups run in this order, and each fails if its id is absent or of another type. A failure
    // therefore leaves earlier fields assigned and later ones unset.
    target.basicInfoTV = Utils.findRequiredViewAsType(source, R.id.basicInfoTV, "field 'basicInfoTV'", TextView.class);
    // Binding order differs from the fragment's declaration order. Each lookup is independent, so
    // the order has no effect on the results.
    target.EmerServicesTV = Utils.findRequiredViewAsType(source, R.id.EmerServicesTV, "field 'EmerServicesTV'", TextView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", TextView.class);
    target.dobET = Utils.findRequiredViewAsType(source, R.id.dobET, "field 'dobET'", TextView.class);
    target.genderET = Utils.findRequiredViewAsType(source, R.id.genderET, "field 'genderET'", TextView.class);
    target.addStreetET = Utils.findRequiredViewAsType(source, R.id.addStreetET, "field 'addStreetET'", TextView.class);
    target.addCityET = Utils.findRequiredViewAsType(source, R.id.addCityET, "field 'addCityET'", TextView.class);
    target.addPinCodeEt = Utils.findRequiredViewAsType(source, R.id.addPinCodeEt, "field 'addPinCodeEt'", TextView.class);
    target.addPolicestreetEt = Utils.findRequiredViewAsType(source, R.id.addPolicestreetEt, "field 'addPolicestreetEt'", TextView.class);
    target.addPoliceCityEt = Utils.findRequiredViewAsType(source, R.id.addPoliceCityEt, "field 'addPoliceCityEt'", TextView.class);
    target.addPoliceNametEt = Utils.findRequiredViewAsType(source, R.id.addPoliceNametEt, "field 'addPoliceNametEt'", TextView.class);
    target.addHosStreetEt = Utils.findRequiredViewAsType(source, R.id.addHosStreetEt, "field 'addHosStreetEt'", TextView.class);
    target.addHosBuildingEt = Utils.findRequiredViewAsType(source, R.id.addHosBuildingEt, "field 'addHosBuildingEt'", TextView.class);
    target.addHosNameEt = Utils.findRequiredViewAsType(source, R.id.addHosNameEt, "field 'addHosNameEt'", TextView.class);
    target.addHosCityEt = Utils.findRequiredViewAsType(source, R.id.addHosCityEt, "field 'addHosCityEt'", TextView.class);
    target.addFireStreetEt = Utils.findRequiredViewAsType(source, R.id.addFireStreetEt, "field 'addFireStreetEt'", TextView.class);
    target.addFireBuildingEt = Utils.findRequiredViewAsType(source, R.id.addFireBuildingEt, "field 'addFireBuildingEt'", TextView.class);
    target.addFireCityEt = Utils.findRequiredViewAsType(source, R.id.addFireCityEt, "field 'addFireCityEt'", TextView.class);
    target.addFireNameEt = Utils.findRequiredViewAsType(source, R.id.addFireNameEt, "field 'addFireNameEt'", TextView.class);
    // setUserData hides this container with View.GONE when no site data exists, so the layout
    // space it took is released.
    target.llEmerServices = Utils.findRequiredViewAsType(source, R.id.llEmerServices, "field 'llEmerServices'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfile target = this.target;
    // The check runs before the target is cleared, so a second unbind throws instead of nulling
    // fields on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, so those views are
    // no longer reachable from the fragment.
    target.basicInfoTV = null;
    target.EmerServicesTV = null;
    target.nameET = null;
    target.dobET = null;
    target.genderET = null;
    target.addStreetET = null;
    target.addCityET = null;
    target.addPinCodeEt = null;
    target.addPolicestreetEt = null;
    target.addPoliceCityEt = null;
    target.addPoliceNametEt = null;
    target.addHosStreetEt = null;
    target.addHosBuildingEt = null;
    target.addHosNameEt = null;
    target.addHosCityEt = null;
    target.addFireStreetEt = null;
    target.addFireBuildingEt = null;
    target.addFireCityEt = null;
    target.addFireNameEt = null;
    target.llEmerServices = null;
  }
}
