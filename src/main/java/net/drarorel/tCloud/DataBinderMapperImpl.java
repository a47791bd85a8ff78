/*
 * Maps Android layout resource ids and view tags to the binding classes for this module's editor
 * and author screens, list cells and step items. When a layout is bound, getDataBinder turns the
 * resource id into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against the one text expected for that layout, and constructs the matching binding
 * class. getLayoutId runs in the other direction, from such a tag back to a resource id, and
 * convertBrIdToString turns a numeric binding-variable id into its name. collectDependencies names
 * two more mappers that the data binding library can consult as well. All lookup tables are static
 * and filled once in static initializers, so instances carry no state of their own.
 */
package net.drarorel.tCloud;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.drarorel.tCloud.databinding.ActivityEditorChargeAuthorStep1DetailBindingImpl;
import net.drarorel.tCloud.databinding.ActivityEditorChargeAuthorStep2DetailBindingImpl;
import net.drarorel.tCloud.databinding.ActivityEditorChargeAuthorStep3DetailBindingImpl;
import net.drarorel.tCloud.databinding.ActivityEditorChargeAuthorStep4DetailBindingImpl;
import net.drarorel.tCloud.databinding.ActivityEditorChargeAuthorStep5DetailBindingImpl;
import net.drarorel.tCloud.databinding.ActivityEditorPayAuthorStep1DetailBindingImpl;
import net.drarorel.tCloud.databinding.ActivityEditorPayAuthorStep2DetailBindingImpl;
import net.drarorel.tCloud.databinding.ActivityEditorPayAuthorStep3DetailBindingImpl;
import net.drarorel.tCloud.databinding.CellExpenseCenterAuthorFeeinfoBindingImpl;
import net.drarorel.tCloud.databinding.CellExpenseCenterAuthorPayeeAccountinfoBindingImpl;
import net.drarorel.tCloud.databinding.CellExpenseCenterAuthorPayeeBindingImpl;
import net.drarorel.tCloud.databinding.CellExpenseCenterAuthorRemitRegisterinfoBindingImpl;
import net.drarorel.tCloud.databinding.CellExpenseCenterEditorAuthorleavemsgBindingImpl;
import net.drarorel.tCloud.databinding.CellExpenseCenterEditorConfirmMoneyBindingImpl;
import net.drarorel.tCloud.databinding.CellExpenseCenterEditorEditorremarkBindingImpl;
import net.drarorel.tCloud.databinding.CellExpenseCenterEditorFeeinfoBindingImpl;
import net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceReceiverBindingImpl;
import net.drarorel.tCloud.databinding.CellExpenseCenterEditorInvoiceinfoBindingImpl;
import net.drarorel.tCloud.databinding.CellExpenseCenterEditorPaperinfoBindingImpl;
import net.drarorel.tCloud.databinding.CellExpenseCenterEditorPostInvoiceBindingImpl;
import net.drarorel.tCloud.databinding.CellExpenseCenterEditorReceiverAccountBindingImpl;
import net.drarorel.tCloud.databinding.CellExpenseCenterEditorReceiverinfoBindingImpl;
import net.drarorel.tCloud.databinding.CellLayoutInvoiceCompanyBindingImpl;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep01BindingImpl;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep02BindingImpl;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep03BindingImpl;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep04BindingImpl;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep05BindingImpl;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep11BindingImpl;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep12BindingImpl;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep13BindingImpl;
import net.drarorel.tCloud.databinding.ItemExpenseCenterEditorStep14BindingImpl;

/**
 * Every method reads only the static tables declared in this class, so any number of instances
 * behave identically and need no setup or call order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal layout numbers run from 1 to 32 with no gaps or repeats; they start at 1 because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as a layout
   * this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYEDITORCHARGEAUTHORSTEP1DETAIL = 1;

  private static final int LAYOUT_ACTIVITYEDITORCHARGEAUTHORSTEP2DETAIL = 2;

  private static final int LAYOUT_ACTIVITYEDITORCHARGEAUTHORSTEP3DETAIL = 3;

  private static final int LAYOUT_ACTIVITYEDITORCHARGEAUTHORSTEP4DETAIL = 4;

  private static final int LAYOUT_ACTIVITYEDITORCHARGEAUTHORSTEP5DETAIL = 5;

  /**
   * Numbers 6 to 8 cover the three pay-author step layouts, continuing directly after the five
   * charge-author step layouts at 1 to 5.
   */
  private static final int LAYOUT_ACTIVITYEDITORPAYAUTHORSTEP1DETAIL = 6;

  private static final int LAYOUT_ACTIVITYEDITORPAYAUTHORSTEP2DETAIL = 7;

  private static final int LAYOUT_ACTIVITYEDITORPAYAUTHORSTEP3DETAIL = 8;

  /**
   * Numbers 9 to 23 cover the cell layouts, and these values are used only as keys of the lookup
   * array and as switch labels, so only their uniqueness matters.
   */
  private static final int LAYOUT_CELLEXPENSECENTERAUTHORFEEINFO = 9;

  private static final int LAYOUT_CELLEXPENSECENTERAUTHORPAYEE = 10;

  private static final int LAYOUT_CELLEXPENSECENTERAUTHORPAYEEACCOUNTINFO = 11;

  private static final int LAYOUT_CELLEXPENSECENTERAUTHORREMITREGISTERINFO = 12;

  private static final int LAYOUT_CELLEXPENSECENTEREDITORAUTHORLEAVEMSG = 13;

  private static final int LAYOUT_CELLEXPENSECENTEREDITORCONFIRMMONEY = 14;

  private static final int LAYOUT_CELLEXPENSECENTEREDITOREDITORREMARK = 15;

  private static final int LAYOUT_CELLEXPENSECENTEREDITORFEEINFO = 16;

  /**
   * Declared with 18 while the invoice receiver constant below has 17; the declaration order is
   * irrelevant because each value is read only by name.
   */
  private static final int LAYOUT_CELLEXPENSECENTEREDITORINVOICEINFO = 18;

  private static final int LAYOUT_CELLEXPENSECENTEREDITORINVOICERECEIVER = 17;

  private static final int LAYOUT_CELLEXPENSECENTEREDITORPAPERINFO = 19;

  private static final int LAYOUT_CELLEXPENSECENTEREDITORPOSTINVOICE = 20;

  private static final int LAYOUT_CELLEXPENSECENTEREDITORRECEIVERACCOUNT = 21;

  private static final int LAYOUT_CELLEXPENSECENTEREDITORRECEIVERINFO = 22;

  private static final int LAYOUT_CELLLAYOUTINVOICECOMPANY = 23;

  /**
   * Numbers 24 to 32 cover the nine step item layouts in name order, so step05 is 28 and step11
   * directly follows as 29.
   */
  private static final int LAYOUT_ITEMEXPENSECENTEREDITORSTEP01 = 24;

  private static final int LAYOUT_ITEMEXPENSECENTEREDITORSTEP02 = 25;

  private static final int LAYOUT_ITEMEXPENSECENTEREDITORSTEP03 = 26;

  private static final int LAYOUT_ITEMEXPENSECENTEREDITORSTEP04 = 27;

  private static final int LAYOUT_ITEMEXPENSECENTEREDITORSTEP05 = 28;

  private static final int LAYOUT_ITEMEXPENSECENTEREDITORSTEP11 = 29;

  private static final int LAYOUT_ITEMEXPENSECENTEREDITORSTEP12 = 30;

  private static final int LAYOUT_ITEMEXPENSECENTEREDITORSTEP13 = 31;

  /**
   * The highest number, 32, equals the count of layouts and the initial capacity given to both
   * tables keyed by layout.
   */
  private static final int LAYOUT_ITEMEXPENSECENTEREDITORSTEP14 = 32;

  /**
   * Keyed by the R.layout resource id and valued by the internal numbers 1 to 32; resource ids are
   * large integers, so a sparse map is used rather than an array indexed by id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Filled once when the class is initialised, one entry per layout; a layout with a switch case
    // below but no entry here makes getDataBinder return null for it, because the lookup yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.activity_editor_charge_author_step1_detail, LAYOUT_ACTIVITYEDITORCHARGEAUTHORSTEP1DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.activity_editor_charge_author_step2_detail, LAYOUT_ACTIVITYEDITORCHARGEAUTHORSTEP2DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.activity_editor_charge_author_step3_detail, LAYOUT_ACTIVITYEDITORCHARGEAUTHORSTEP3DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.activity_editor_charge_author_step4_detail, LAYOUT_ACTIVITYEDITORCHARGEAUTHORSTEP4DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.activity_editor_charge_author_step5_detail, LAYOUT_ACTIVITYEDITORCHARGEAUTHORSTEP5DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.activity_editor_pay_author_step1_detail, LAYOUT_ACTIVITYEDITORPAYAUTHORSTEP1DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.activity_editor_pay_author_step2_detail, LAYOUT_ACTIVITYEDITORPAYAUTHORSTEP2DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.activity_editor_pay_author_step3_detail, LAYOUT_ACTIVITYEDITORPAYAUTHORSTEP3DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.cell_expense_center_author_feeinfo, LAYOUT_CELLEXPENSECENTERAUTHORFEEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.cell_expense_center_author_payee, LAYOUT_CELLEXPENSECENTERAUTHORPAYEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.cell_expense_center_author_payee_accountinfo, LAYOUT_CELLEXPENSECENTERAUTHORPAYEEACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.cell_expense_center_author_remit_registerinfo, LAYOUT_CELLEXPENSECENTERAUTHORREMITREGISTERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.cell_expense_center_editor_authorleavemsg, LAYOUT_CELLEXPENSECENTEREDITORAUTHORLEAVEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.cell_expense_center_editor_confirm_money, LAYOUT_CELLEXPENSECENTEREDITORCONFIRMMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.cell_expense_center_editor_editorremark, LAYOUT_CELLEXPENSECENTEREDITOREDITORREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.cell_expense_center_editor_feeinfo, LAYOUT_CELLEXPENSECENTEREDITORFEEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.cell_expense_center_editor_invoice_receiver, LAYOUT_CELLEXPENSECENTEREDITORINVOICERECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.cell_expense_center_editor_invoiceinfo, LAYOUT_CELLEXPENSECENTEREDITORINVOICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.cell_expense_center_editor_paperinfo, LAYOUT_CELLEXPENSECENTEREDITORPAPERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.cell_expense_center_editor_post_invoice, LAYOUT_CELLEXPENSECENTEREDITORPOSTINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.cell_expense_center_editor_receiver_account, LAYOUT_CELLEXPENSECENTEREDITORRECEIVERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.cell_expense_center_editor_receiverinfo, LAYOUT_CELLEXPENSECENTEREDITORRECEIVERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.cell_layout_invoice_company, LAYOUT_CELLLAYOUTINVOICECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.item_expense_center_editor_step01, LAYOUT_ITEMEXPENSECENTEREDITORSTEP01);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.item_expense_center_editor_step02, LAYOUT_ITEMEXPENSECENTEREDITORSTEP02);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.item_expense_center_editor_step03, LAYOUT_ITEMEXPENSECENTEREDITORSTEP03);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.item_expense_center_editor_step04, LAYOUT_ITEMEXPENSECENTEREDITORSTEP04);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.item_expense_center_editor_step05, LAYOUT_ITEMEXPENSECENTEREDITORSTEP05);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.item_expense_center_editor_step11, LAYOUT_ITEMEXPENSECENTEREDITORSTEP11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.item_expense_center_editor_step12, LAYOUT_ITEMEXPENSECENTEREDITORSTEP12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.item_expense_center_editor_step13, LAYOUT_ITEMEXPENSECENTEREDITORSTEP13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.drarorel.tCloud.R.layout.item_expense_center_editor_step14, LAYOUT_ITEMEXPENSECENTEREDITORSTEP14);
  }

  /**
   * Builds the binding for a layout inflated into a single root view: resource id to internal
   * number, tag presence check, then one tag comparison per layout. Unknown resource ids return
   * null instead of throwing, so a caller can tell that the layout is not handled here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss, meaning any id not put in the static block, gives 0 and skips straight to the final
    // return null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch, so a root view without any tag fails the same way
      // for every known layout.
      final Object tag = view.getTag();
      // A null tag on a known layout is treated as an error, not as an unknown layout: it throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with a fixed text of the form layout/name_0; equals is called
      // on the literal, so a tag of any other type, such as an Integer, just fails the comparison
      // instead of throwing.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITORCHARGEAUTHORSTEP1DETAIL: {
          // Example: for R.layout.activity_editor_charge_author_step1_detail the lookup gives 1
          // and this case runs; a root tag of layout/activity_editor_charge_author_step1_detail_0
          // yields a new binding, while any other tag, even the step2 text, reaches the throw
          // below.
          if ("layout/activity_editor_charge_author_step1_detail_0".equals(tag)) {
            return new ActivityEditorChargeAuthorStep1DetailBindingImpl(component, view);
          }
          // A wrong tag for a known layout throws IllegalArgumentException that includes the
          // received tag, unlike the RuntimeException for a null tag; no case can fall through to
          // the next, since each one returns or throws.
          throw new IllegalArgumentException("The tag for activity_editor_charge_author_step1_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORCHARGEAUTHORSTEP2DETAIL: {
          if ("layout/activity_editor_charge_author_step2_detail_0".equals(tag)) {
            return new ActivityEditorChargeAuthorStep2DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor_charge_author_step2_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORCHARGEAUTHORSTEP3DETAIL: {
          if ("layout/activity_editor_charge_author_step3_detail_0".equals(tag)) {
            return new ActivityEditorChargeAuthorStep3DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor_charge_author_step3_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORCHARGEAUTHORSTEP4DETAIL: {
          if ("layout/activity_editor_charge_author_step4_detail_0".equals(tag)) {
            return new ActivityEditorChargeAuthorStep4DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor_charge_author_step4_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORCHARGEAUTHORSTEP5DETAIL: {
          if ("layout/activity_editor_charge_author_step5_detail_0".equals(tag)) {
            return new ActivityEditorChargeAuthorStep5DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor_charge_author_step5_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORPAYAUTHORSTEP1DETAIL: {
          if ("layout/activity_editor_pay_author_step1_detail_0".equals(tag)) {
            return new ActivityEditorPayAuthorStep1DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor_pay_author_step1_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORPAYAUTHORSTEP2DETAIL: {
          if ("layout/activity_editor_pay_author_step2_detail_0".equals(tag)) {
            return new ActivityEditorPayAuthorStep2DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor_pay_author_step2_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORPAYAUTHORSTEP3DETAIL: {
          if ("layout/activity_editor_pay_author_step3_detail_0".equals(tag)) {
            return new ActivityEditorPayAuthorStep3DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor_pay_author_step3_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLEXPENSECENTERAUTHORFEEINFO: {
          if ("layout/cell_expense_center_author_feeinfo_0".equals(tag)) {
            return new CellExpenseCenterAuthorFeeinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_expense_center_author_feeinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLEXPENSECENTERAUTHORPAYEE: {
          if ("layout/cell_expense_center_author_payee_0".equals(tag)) {
            return new CellExpenseCenterAuthorPayeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_expense_center_author_payee is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLEXPENSECENTERAUTHORPAYEEACCOUNTINFO: {
          if ("layout/cell_expense_center_author_payee_accountinfo_0".equals(tag)) {
            return new CellExpenseCenterAuthorPayeeAccountinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_expense_center_author_payee_accountinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLEXPENSECENTERAUTHORREMITREGISTERINFO: {
          if ("layout/cell_expense_center_author_remit_registerinfo_0".equals(tag)) {
            return new CellExpenseCenterAuthorRemitRegisterinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_expense_center_author_remit_registerinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLEXPENSECENTEREDITORAUTHORLEAVEMSG: {
          if ("layout/cell_expense_center_editor_authorleavemsg_0".equals(tag)) {
            return new CellExpenseCenterEditorAuthorleavemsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_expense_center_editor_authorleavemsg is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLEXPENSECENTEREDITORCONFIRMMONEY: {
          if ("layout/cell_expense_center_editor_confirm_money_0".equals(tag)) {
            return new CellExpenseCenterEditorConfirmMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_expense_center_editor_confirm_money is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLEXPENSECENTEREDITOREDITORREMARK: {
          if ("layout/cell_expense_center_editor_editorremark_0".equals(tag)) {
            return new CellExpenseCenterEditorEditorremarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_expense_center_editor_editorremark is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLEXPENSECENTEREDITORFEEINFO: {
          if ("layout/cell_expense_center_editor_feeinfo_0".equals(tag)) {
            return new CellExpenseCenterEditorFeeinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_expense_center_editor_feeinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLEXPENSECENTEREDITORINVOICERECEIVER: {
          if ("layout/cell_expense_center_editor_invoice_receiver_0".equals(tag)) {
            return new CellExpenseCenterEditorInvoiceReceiverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_expense_center_editor_invoice_receiver is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLEXPENSECENTEREDITORINVOICEINFO: {
          if ("layout/cell_expense_center_editor_invoiceinfo_0".equals(tag)) {
            return new CellExpenseCenterEditorInvoiceinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_expense_center_editor_invoiceinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLEXPENSECENTEREDITORPAPERINFO: {
          if ("layout/cell_expense_center_editor_paperinfo_0".equals(tag)) {
            return new CellExpenseCenterEditorPaperinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_expense_center_editor_paperinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLEXPENSECENTEREDITORPOSTINVOICE: {
          if ("layout/cell_expense_center_editor_post_invoice_0".equals(tag)) {
            return new CellExpenseCenterEditorPostInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_expense_center_editor_post_invoice is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLEXPENSECENTEREDITORRECEIVERACCOUNT: {
          if ("layout/cell_expense_center_editor_receiver_account_0".equals(tag)) {
            return new CellExpenseCenterEditorReceiverAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_expense_center_editor_receiver_account is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLEXPENSECENTEREDITORRECEIVERINFO: {
          if ("layout/cell_expense_center_editor_receiverinfo_0".equals(tag)) {
            return new CellExpenseCenterEditorReceiverinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_expense_center_editor_receiverinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLLAYOUTINVOICECOMPANY: {
          if ("layout/cell_layout_invoice_company_0".equals(tag)) {
            return new CellLayoutInvoiceCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_layout_invoice_company is invalid. Received: " + tag);
        }
        // The step item cases follow the same pattern as the cells; each tag literal must match,
        // character for character, the key of the same layout in InnerLayoutIdLookup.
        case  LAYOUT_ITEMEXPENSECENTEREDITORSTEP01: {
          if ("layout/item_expense_center_editor_step01_0".equals(tag)) {
            return new ItemExpenseCenterEditorStep01BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_expense_center_editor_step01 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPENSECENTEREDITORSTEP02: {
          if ("layout/item_expense_center_editor_step02_0".equals(tag)) {
            return new ItemExpenseCenterEditorStep02BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_expense_center_editor_step02 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPENSECENTEREDITORSTEP03: {
          if ("layout/item_expense_center_editor_step03_0".equals(tag)) {
            return new ItemExpenseCenterEditorStep03BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_expense_center_editor_step03 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPENSECENTEREDITORSTEP04: {
          if ("layout/item_expense_center_editor_step04_0".equals(tag)) {
            return new ItemExpenseCenterEditorStep04BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_expense_center_editor_step04 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPENSECENTEREDITORSTEP05: {
          if ("layout/item_expense_center_editor_step05_0".equals(tag)) {
            return new ItemExpenseCenterEditorStep05BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_expense_center_editor_step05 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPENSECENTEREDITORSTEP11: {
          if ("layout/item_expense_center_editor_step11_0".equals(tag)) {
            return new ItemExpenseCenterEditorStep11BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_expense_center_editor_step11 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPENSECENTEREDITORSTEP12: {
          if ("layout/item_expense_center_editor_step12_0".equals(tag)) {
            return new ItemExpenseCenterEditorStep12BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_expense_center_editor_step12 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPENSECENTEREDITORSTEP13: {
          if ("layout/item_expense_center_editor_step13_0".equals(tag)) {
            return new ItemExpenseCenterEditorStep13BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_expense_center_editor_step13 is invalid. Received: " + tag);
        }
        // Last case; a layout added to the tables also needs its own case here, otherwise a known
        // id with a correct tag drops out of the switch and the method returns null.
        case  LAYOUT_ITEMEXPENSECENTEREDITORSTEP14: {
          if ("layout/item_expense_center_editor_step14_0".equals(tag)) {
            return new ItemExpenseCenterEditorStep14BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_expense_center_editor_step14 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every case in
    // the switch returns or throws.
    return null;
  }

  /**
   * Variant for a layout bound from several root views; a null or empty array returns null before
   * any lookup is done.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked, so a known layout whose first view has no tag
      // throws just as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any layout id this method returns null unless it has
      // already thrown for a null tag.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: the tag layout/item_expense_center_editor_step03_0
   * gives R.layout.item_expense_center_editor_step03. A null tag or any text not in the table
   * gives 0, the same value used for no layout by the lookup array above.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // First use of InnerLayoutIdLookup here runs its static block, so the tag table is built on
    // the first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards unboxing: returning a missing Integer directly as int would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name, for example 5 gives fee and 0 gives _all; any id
   * outside 0 to 15 gives null, since SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout table, InnerBrLookup is initialised on the first call that reaches it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of androidx.databinding.library.baseAdapters and of net.drarorel.network,
   * both created anew on each call, so layouts and variable ids from those packages can also be
   * resolved next to this mapper's own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new net.drarorel.network.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable names indexed by id 0 to 15 and sorted by character code, so uppercase sorts before
   * lowercase; keys are case-sensitive, so paperNum at 11 and papernum at 13 are separate entries.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 16 equals the number of entries put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Entry 0 is _all, the data binding library's name for a change to all properties at once;
      // the variable names proper start at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "costID");
      sKeys.put(2, "cuiTimes");
      sKeys.put(3, "eventHander");
      sKeys.put(4, "fd");
      sKeys.put(5, "fee");
      sKeys.put(6, "feeProperty");
      sKeys.put(7, "isUrgent");
      sKeys.put(8, "mgid");
      sKeys.put(9, "money");
      sKeys.put(10, "noticeTime");
      sKeys.put(11, "paperNum");
      sKeys.put(12, "paperid");
      sKeys.put(13, "papernum");
      sKeys.put(14, "papertitle");
      sKeys.put(15, "step");
    }
  }

  /**
   * Maps tag text to resource id, the inverse of the tag literals checked in getDataBinder; each
   * key is layout/ plus the layout name plus _0, and each of the 32 layouts in
   * INTERNAL_LAYOUT_ID_LOOKUP appears once.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each key must equal the literal in the matching getDataBinder case, or getLayoutId and
      // getDataBinder would disagree about the same view.
      sKeys.put("layout/activity_editor_charge_author_step1_detail_0", net.drarorel.tCloud.R.layout.activity_editor_charge_author_step1_detail);
      sKeys.put("layout/activity_editor_charge_author_step2_detail_0", net.drarorel.tCloud.R.layout.activity_editor_charge_author_step2_detail);
      sKeys.put("layout/activity_editor_charge_author_step3_detail_0", net.drarorel.tCloud.R.layout.activity_editor_charge_author_step3_detail);
      sKeys.put("layout/activity_editor_charge_author_step4_detail_0", net.drarorel.tCloud.R.layout.activity_editor_charge_author_step4_detail);
      sKeys.put("layout/activity_editor_charge_author_step5_detail_0", net.drarorel.tCloud.R.layout.activity_editor_charge_author_step5_detail);
      sKeys.put("layout/activity_editor_pay_author_step1_detail_0", net.drarorel.tCloud.R.layout.activity_editor_pay_author_step1_detail);
      sKeys.put("layout/activity_editor_pay_author_step2_detail_0", net.drarorel.tCloud.R.layout.activity_editor_pay_author_step2_detail);
      sKeys.put("layout/activity_editor_pay_author_step3_detail_0", net.drarorel.tCloud.R.layout.activity_editor_pay_author_step3_detail);
      sKeys.put("layout/cell_expense_center_author_feeinfo_0", net.drarorel.tCloud.R.layout.cell_expense_center_author_feeinfo);
      sKeys.put("layout/cell_expense_center_author_payee_0", net.drarorel.tCloud.R.layout.cell_expense_center_author_payee);
      sKeys.put("layout/cell_expense_center_author_payee_accountinfo_0", net.drarorel.tCloud.R.layout.cell_expense_center_author_payee_accountinfo);
      sKeys.put("layout/cell_expense_center_author_remit_registerinfo_0", net.drarorel.tCloud.R.layout.cell_expense_center_author_remit_registerinfo);
      sKeys.put("layout/cell_expense_center_editor_authorleavemsg_0", net.drarorel.tCloud.R.layout.cell_expense_center_editor_authorleavemsg);
      sKeys.put("layout/cell_expense_center_editor_confirm_money_0", net.drarorel.tCloud.R.layout.cell_expense_center_editor_confirm_money);
      sKeys.put("layout/cell_expense_center_editor_editorremark_0", net.drarorel.tCloud.R.layout.cell_expense_center_editor_editorremark);
      sKeys.put("layout/cell_expense_center_editor_feeinfo_0", net.drarorel.tCloud.R.layout.cell_expense_center_editor_feeinfo);
      sKeys.put("layout/cell_expense_center_editor_invoice_receiver_0", net.drarorel.tCloud.R.layout.cell_expense_center_editor_invoice_receiver);
      sKeys.put("layout/cell_expense_center_editor_invoiceinfo_0", net.drarorel.tCloud.R.layout.cell_expense_center_editor_invoiceinfo);
      sKeys.put("layout/cell_expense_center_editor_paperinfo_0", net.drarorel.tCloud.R.layout.cell_expense_center_editor_paperinfo);
      sKeys.put("layout/cell_expense_center_editor_post_invoice_0", net.drarorel.tCloud.R.layout.cell_expense_center_editor_post_invoice);
      sKeys.put("layout/cell_expense_center_editor_receiver_account_0", net.drarorel.tCloud.R.layout.cell_expense_center_editor_receiver_account);
      sKeys.put("layout/cell_expense_center_editor_receiverinfo_0", net.drarorel.tCloud.R.layout.cell_expense_center_editor_receiverinfo);
      sKeys.put("layout/cell_layout_invoice_company_0", net.drarorel.tCloud.R.layout.cell_layout_invoice_company);
      sKeys.put("layout/item_expense_center_editor_step01_0", net.drarorel.tCloud.R.layout.item_expense_center_editor_step01);
      sKeys.put("layout/item_expense_center_editor_step02_0", net.drarorel.tCloud.R.layout.item_expense_center_editor_step02);
      sKeys.put("layout/item_expense_center_editor_step03_0", net.drarorel.tCloud.R.layout.item_expense_center_editor_step03);
      sKeys.put("layout/item_expense_center_editor_step04_0", net.drarorel.tCloud.R.layout.item_expense_center_editor_step04);
      sKeys.put("layout/item_expense_center_editor_step05_0", net.drarorel.tCloud.R.layout.item_expense_center_editor_step05);
      sKeys.put("layout/item_expense_center_editor_step11_0", net.drarorel.tCloud.R.layout.item_expense_center_editor_step11);
      sKeys.put("layout/item_expense_center_editor_step12_0", net.drarorel.tCloud.R.layout.item_expense_center_editor_step12);
      sKeys.put("layout/item_expense_center_editor_step13_0", net.drarorel.tCloud.R.layout.item_expense_center_editor_step13);
      sKeys.put("layout/item_expense_center_editor_step14_0", net.drarorel.tCloud.R.layout.item_expense_center_editor_step14);
    }
  }
}
