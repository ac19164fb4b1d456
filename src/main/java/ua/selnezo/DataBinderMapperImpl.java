/*
 * Turns Android layout resource ids into data binding objects for this module's layouts, and
 * answers the reverse lookups a DataBinderMapper must support. The state lives in three static
 * tables. layoutIdsByResource maps each R.layout id to a local id from 1 to 35.
 * InnerLayoutIdLookup maps a root-view tag string back to its R.layout id. InnerBrLookup maps
 * variable ids to names. A caller can turn a view's tag into a resource id with getLayoutId, then
 * pass that id and the view to getDataBinder, which checks the tag again and builds the binding.
 * Unknown input gives 0 or null; a known layout with a bad tag throws.
 */
package ua.selnezo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityPromocodesBinding;
import unnamed.BottomPopupBinding;
import unnamed.ConstraintBinding;
import unnamed.ContentFormBinding;
import unnamed.DatabaseTabsBinding;
import unnamed.DialogBottomPopupShortBinding;
import unnamed.DocumentItemBinding;
import unnamed.FormLayoutBindingImpl;
import unnamed.FragmentChangeTokenBinding;
import unnamed.FragmentDatabaseContentDetailsBinding;
import unnamed.FragmentDatabaseContentEditBinding;
import unnamed.FragmentDebugMenuBinding;
import unnamed.FragmentDmPmcContentBinding;
import unnamed.FragmentEndpointsBinding;
import unnamed.FragmentFcmsContentBinding;
import unnamed.FragmentFeatureTogglesBinding;
import unnamed.FragmentInputRedeliveryIe3Binding;
import unnamed.FragmentInputSafeServiceBinding;
import unnamed.FragmentLayoutBinding;
import unnamed.FragmentNetworkLogsBinding;
import unnamed.FragmentPromocodeInfoBinding;
import unnamed.FragmentRemoteConfigBinding;
import unnamed.FragmentWarehouseDetailsBinding;
import unnamed.FragmentWebviewMiniBinding;
import unnamed.ListItemBleLogBinding;
import unnamed.ListItemDbContentFcmBinding;
import unnamed.ListItemDbContentParcelIdBinding;
import unnamed.ListItemNetworkLogBinding;
import unnamed.ListItemRemoteConfigBinding;
import unnamed.MuseoLayoutBinding;
import unnamed.SearchListBinding;
import unnamed.SearchPanelBinding;
import unnamed.StatusDocumentsBinding;
import unnamed.ToolBarListBinding;
import unnamed.TrackDetailsBinding;

/**
 * The mapper holds no instance state: every method reads only the static tables below, so separate
 * instances behave the same and can be created freely, as collectDependencies does for the base
 * adapters mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 35 with no gaps, one per layout, and each has a case in
   * getDataBinder's switch. The value 0 is never used, because it is how a missed lookup in
   * layoutIdsByResource signals a layout this mapper does not own. A new layout needs a new
   * constant, a put in each table and a switch case.
   */
  private static final int LAYOUT_ACTIVITYEWMOVEMENT = 1;

  private static final int LAYOUT_ACTIVITYPROMOCODES = 2;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 3;

  private static final int LAYOUT_DIALOGBOTTOMDEBUGBLUETOOTHPOPUP = 4;

  private static final int LAYOUT_DIALOGBOTTOMPOPUP = 5;

  private static final int LAYOUT_DIALOGBOTTOMPOPUPSHORT = 6;

  private static final int LAYOUT_FRAGMENTBLELOGS = 7;

  private static final int LAYOUT_FRAGMENTCHANGETOKEN = 8;

  private static final int LAYOUT_FRAGMENTDATABASECONTENT = 9;

  private static final int LAYOUT_FRAGMENTDATABASECONTENTDETAILS = 10;

  private static final int LAYOUT_FRAGMENTDATABASECONTENTEDIT = 11;

  private static final int LAYOUT_FRAGMENTDEBUGMENU = 12;

  private static final int LAYOUT_FRAGMENTDMPMCCONTENT = 13;

  private static final int LAYOUT_FRAGMENTENDPOINTS = 14;

  private static final int LAYOUT_FRAGMENTFCMSCONTENT = 15;

  private static final int LAYOUT_FRAGMENTFEATURETOGGLES = 16;

  private static final int LAYOUT_FRAGMENTINPUTREDELIVERYIE3 = 17;

  private static final int LAYOUT_FRAGMENTINPUTREDELIVERYTYPE = 18;

  private static final int LAYOUT_FRAGMENTINPUTSAFESERVICE = 19;

  private static final int LAYOUT_FRAGMENTNETWORKLOGS = 20;

  private static final int LAYOUT_FRAGMENTPARCELSCONTENT = 21;

  private static final int LAYOUT_FRAGMENTPROMOCODEINFO = 22;

  private static final int LAYOUT_FRAGMENTREMOTECONFIG = 23;

  private static final int LAYOUT_FRAGMENTSECURITYQUESTION = 24;

  private static final int LAYOUT_FRAGMENTWAREHOUSEDETAILS = 25;

  private static final int LAYOUT_FRAGMENTWAREHOUSESCONTENT = 26;

  private static final int LAYOUT_FRAGMENTWEBVIEWMINI = 27;

  private static final int LAYOUT_LISTITEMBLELOG = 28;

  private static final int LAYOUT_LISTITEMDBCONTENTFCM = 29;

  private static final int LAYOUT_LISTITEMDBCONTENTINTERNETDOC = 30;

  private static final int LAYOUT_LISTITEMDBCONTENTPARCEL = 31;

  private static final int LAYOUT_LISTITEMDBCONTENTPARCELID = 32;

  private static final int LAYOUT_LISTITEMNETWORKLOG = 33;

  private static final int LAYOUT_LISTITEMPMC = 34;

  /**
   * This is the highest local id, and the count of constants matches the capacity given to both
   * lookup tables.
   */
  private static final int LAYOUT_LISTITEMREMOTECONFIG = 35;

  /**
   * Keys are R.layout resource ids and values are the local ids above. The sparse array avoids
   * boxing the int keys, and its initial capacity of 35 equals the number of entries put into it.
   */
  private static final SparseIntArray layoutIdsByResource = new SparseIntArray(35);

  static {
    // The static block runs once, when the class is initialised, so the table is full before any
    // getDataBinder call can read it. Each resource id appears once; putting the same id twice
    // would silently keep only the later local id.
    layoutIdsByResource.put(R.layout.activity_ew_movement, LAYOUT_ACTIVITYEWMOVEMENT);
    layoutIdsByResource.put(R.layout.activity_promocodes, LAYOUT_ACTIVITYPROMOCODES);
    layoutIdsByResource.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    layoutIdsByResource.put(R.layout.dialog_bottom_debug_bluetooth_popup, LAYOUT_DIALOGBOTTOMDEBUGBLUETOOTHPOPUP);
    layoutIdsByResource.put(R.layout.dialog_bottom_popup, LAYOUT_DIALOGBOTTOMPOPUP);
    layoutIdsByResource.put(R.layout.dialog_bottom_popup_short, LAYOUT_DIALOGBOTTOMPOPUPSHORT);
    layoutIdsByResource.put(R.layout.fragment_ble_logs, LAYOUT_FRAGMENTBLELOGS);
    layoutIdsByResource.put(R.layout.fragment_change_token, LAYOUT_FRAGMENTCHANGETOKEN);
    layoutIdsByResource.put(R.layout.fragment_database_content, LAYOUT_FRAGMENTDATABASECONTENT);
    layoutIdsByResource.put(R.layout.fragment_database_content_details, LAYOUT_FRAGMENTDATABASECONTENTDETAILS);
    layoutIdsByResource.put(R.layout.fragment_database_content_edit, LAYOUT_FRAGMENTDATABASECONTENTEDIT);
    layoutIdsByResource.put(R.layout.fragment_debug_menu, LAYOUT_FRAGMENTDEBUGMENU);
    layoutIdsByResource.put(R.layout.fragment_dm_pmc_content, LAYOUT_FRAGMENTDMPMCCONTENT);
    layoutIdsByResource.put(R.layout.fragment_endpoints, LAYOUT_FRAGMENTENDPOINTS);
    layoutIdsByResource.put(R.layout.fragment_fcms_content, LAYOUT_FRAGMENTFCMSCONTENT);
    layoutIdsByResource.put(R.layout.fragment_feature_toggles, LAYOUT_FRAGMENTFEATURETOGGLES);
    layoutIdsByResource.put(R.layout.fragment_input_redelivery_ie3, LAYOUT_FRAGMENTINPUTREDELIVERYIE3);
    layoutIdsByResource.put(R.layout.fragment_input_redelivery_type, LAYOUT_FRAGMENTINPUTREDELIVERYTYPE);
    layoutIdsByResource.put(R.layout.fragment_input_safe_service, LAYOUT_FRAGMENTINPUTSAFESERVICE);
    layoutIdsByResource.put(R.layout.fragment_network_logs, LAYOUT_FRAGMENTNETWORKLOGS);
    layoutIdsByResource.put(R.layout.fragment_parcels_content, LAYOUT_FRAGMENTPARCELSCONTENT);
    layoutIdsByResource.put(R.layout.fragment_promocode_info, LAYOUT_FRAGMENTPROMOCODEINFO);
    layoutIdsByResource.put(R.layout.fragment_remote_config, LAYOUT_FRAGMENTREMOTECONFIG);
    layoutIdsByResource.put(R.layout.fragment_security_question, LAYOUT_FRAGMENTSECURITYQUESTION);
    layoutIdsByResource.put(R.layout.fragment_warehouse_details, LAYOUT_FRAGMENTWAREHOUSEDETAILS);
    layoutIdsByResource.put(R.layout.fragment_warehouses_content, LAYOUT_FRAGMENTWAREHOUSESCONTENT);
    layoutIdsByResource.put(R.layout.fragment_webview_mini, LAYOUT_FRAGMENTWEBVIEWMINI);
    layoutIdsByResource.put(R.layout.list_item_ble_log, LAYOUT_LISTITEMBLELOG);
    layoutIdsByResource.put(R.layout.list_item_db_content_fcm, LAYOUT_LISTITEMDBCONTENTFCM);
    layoutIdsByResource.put(R.layout.list_item_db_content_internet_doc, LAYOUT_LISTITEMDBCONTENTINTERNETDOC);
    layoutIdsByResource.put(R.layout.list_item_db_content_parcel, LAYOUT_LISTITEMDBCONTENTPARCEL);
    layoutIdsByResource.put(R.layout.list_item_db_content_parcel_id, LAYOUT_LISTITEMDBCONTENTPARCELID);
    layoutIdsByResource.put(R.layout.list_item_network_log, LAYOUT_LISTITEMNETWORKLOG);
    layoutIdsByResource.put(R.layout.list_item_pmc, LAYOUT_LISTITEMPMC);
    layoutIdsByResource.put(R.layout.list_item_remote_config, LAYOUT_LISTITEMREMOTECONFIG);
  }

  /**
   * Returns a new one-element list on each call, holding a fresh base adapters mapper. Lookups for
   * layouts or ids this mapper answers with 0 or null can then be tried in that dependency
   * instead.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup, which holds ids 0 to 4 only. For example, 3 gives "item" and
   * 4 gives "listener". An id outside that range is not in the sparse array, so the method returns
   * null rather than throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Works in three stages: map the resource id to a local id, require a non-null tag on the root
   * view, then let the switch compare the tag with the one string expected for that layout. Only a
   * full match constructs a binding. The two failure kinds differ on purpose: an unowned layout
   * returns null so other mappers may answer, while an owned layout whose view is untagged or
   * tagged for another layout throws, since binding it would be wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray returns 0 for a resource id it does not hold, and local ids start at 1, so 0
    // means this mapper does not own the layout. For example, R.layout.activity_promocodes gives 2
    // (LAYOUT_ACTIVITYPROMOCODES), while an unknown id gives 0 and ends in the null return below.
    int localizedLayoutId = layoutIdsByResource.get(layoutId);
    // Only owned layouts reach the tag check; for an unowned id the view is never touched, even if
    // it is null.
    if(localizedLayoutId > 0) {
      // The tag is compared with a String, so a tag of any other type always fails the equals test
      // below and ends in the IllegalArgumentException of its case.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag throws here instead of reaching the switch, so the per-case message below
        // always shows a real received value.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: the tag must equal "layout/" plus the layout name plus
      // "_0". For example, R.layout.fragment_debug_menu maps to local id 12, the case accepts only
      // "layout/fragment_debug_menu_0" and returns a FragmentDebugMenuBinding. Any other tag, such
      // as one from a different layout, throws with the received tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEWMOVEMENT: {
          if ("layout/activity_ew_movement_0".equals(tag)) {
            // The class built in each case need not share its layout's name: activity_ew_movement
            // yields a FragmentLayoutBinding here. Code that casts the returned binding must use
            // the class this switch constructs, not one guessed from the layout name.
            return new FragmentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ew_movement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMOCODES: {
          if ("layout/activity_promocodes_0".equals(tag)) {
            return new ActivityPromocodesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promocodes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            // Another case whose binding class does not follow the layout name: activity_webview
            // yields a TrackDetailsBinding.
            return new TrackDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMDEBUGBLUETOOTHPOPUP: {
          if ("layout/dialog_bottom_debug_bluetooth_popup_0".equals(tag)) {
            return new MuseoLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_debug_bluetooth_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMPOPUP: {
          if ("layout/dialog_bottom_popup_0".equals(tag)) {
            return new BottomPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMPOPUPSHORT: {
          if ("layout/dialog_bottom_popup_short_0".equals(tag)) {
            return new DialogBottomPopupShortBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_popup_short is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLELOGS: {
          if ("layout/fragment_ble_logs_0".equals(tag)) {
            return new ToolBarListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ble_logs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGETOKEN: {
          if ("layout/fragment_change_token_0".equals(tag)) {
            return new FragmentChangeTokenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_token is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATABASECONTENT: {
          if ("layout/fragment_database_content_0".equals(tag)) {
            return new DatabaseTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_database_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATABASECONTENTDETAILS: {
          if ("layout/fragment_database_content_details_0".equals(tag)) {
            return new FragmentDatabaseContentDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_database_content_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATABASECONTENTEDIT: {
          if ("layout/fragment_database_content_edit_0".equals(tag)) {
            return new FragmentDatabaseContentEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_database_content_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEBUGMENU: {
          if ("layout/fragment_debug_menu_0".equals(tag)) {
            return new FragmentDebugMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDMPMCCONTENT: {
          if ("layout/fragment_dm_pmc_content_0".equals(tag)) {
            return new FragmentDmPmcContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dm_pmc_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENDPOINTS: {
          if ("layout/fragment_endpoints_0".equals(tag)) {
            return new FragmentEndpointsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_endpoints is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFCMSCONTENT: {
          if ("layout/fragment_fcms_content_0".equals(tag)) {
            return new FragmentFcmsContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fcms_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEATURETOGGLES: {
          if ("layout/fragment_feature_toggles_0".equals(tag)) {
            return new FragmentFeatureTogglesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feature_toggles is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTREDELIVERYIE3: {
          if ("layout/fragment_input_redelivery_ie3_0".equals(tag)) {
            return new FragmentInputRedeliveryIe3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_redelivery_ie3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTREDELIVERYTYPE: {
          if ("layout/fragment_input_redelivery_type_0".equals(tag)) {
            // This case constructs FormLayoutBindingImpl, while the other cases in this switch
            // build classes without that suffix.
            return new FormLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_redelivery_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTSAFESERVICE: {
          if ("layout/fragment_input_safe_service_0".equals(tag)) {
            return new FragmentInputSafeServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_safe_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNETWORKLOGS: {
          if ("layout/fragment_network_logs_0".equals(tag)) {
            return new FragmentNetworkLogsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_network_logs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARCELSCONTENT: {
          if ("layout/fragment_parcels_content_0".equals(tag)) {
            // fragment_parcels_content yields a SearchListBinding, and fragment_warehouses_content
            // further down yields a SearchPanelBinding; the two types are distinct even though
            // both layouts list content.
            return new SearchListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_parcels_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOCODEINFO: {
          if ("layout/fragment_promocode_info_0".equals(tag)) {
            return new FragmentPromocodeInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promocode_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOTECONFIG: {
          if ("layout/fragment_remote_config_0".equals(tag)) {
            return new FragmentRemoteConfigBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remote_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSECURITYQUESTION: {
          if ("layout/fragment_security_question_0".equals(tag)) {
            // fragment_security_question binds through ContentFormBinding, so its callers receive
            // that type.
            return new ContentFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_security_question is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAREHOUSEDETAILS: {
          if ("layout/fragment_warehouse_details_0".equals(tag)) {
            return new FragmentWarehouseDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_warehouse_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAREHOUSESCONTENT: {
          if ("layout/fragment_warehouses_content_0".equals(tag)) {
            return new SearchPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_warehouses_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEWMINI: {
          if ("layout/fragment_webview_mini_0".equals(tag)) {
            return new FragmentWebviewMiniBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview_mini is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBLELOG: {
          if ("layout/list_item_ble_log_0".equals(tag)) {
            return new ListItemBleLogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ble_log is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDBCONTENTFCM: {
          if ("layout/list_item_db_content_fcm_0".equals(tag)) {
            return new ListItemDbContentFcmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_db_content_fcm is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDBCONTENTINTERNETDOC: {
          if ("layout/list_item_db_content_internet_doc_0".equals(tag)) {
            // Both list_item_db_content_internet_doc here and list_item_db_content_parcel below
            // bind through classes named after documents: DocumentItemBinding and
            // StatusDocumentsBinding.
            return new DocumentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_db_content_internet_doc is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDBCONTENTPARCEL: {
          if ("layout/list_item_db_content_parcel_0".equals(tag)) {
            return new StatusDocumentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_db_content_parcel is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDBCONTENTPARCELID: {
          if ("layout/list_item_db_content_parcel_id_0".equals(tag)) {
            return new ListItemDbContentParcelIdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_db_content_parcel_id is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNETWORKLOG: {
          if ("layout/list_item_network_log_0".equals(tag)) {
            return new ListItemNetworkLogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_network_log is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPMC: {
          if ("layout/list_item_pmc_0".equals(tag)) {
            // list_item_pmc yields a ConstraintBinding.
            return new ConstraintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_pmc is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMREMOTECONFIG: {
          if ("layout/list_item_remote_config_0".equals(tag)) {
            return new ListItemRemoteConfigBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_remote_config is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an id absent from layoutIdsByResource. Every local id from 1 to 35 has a
    // case that either returns or throws, so an owned layout never falls through to this line.
    return null;
  }

  /**
   * Turns a root-view tag back into an R.layout id, for use as the layoutId argument of
   * getDataBinder. Null and unknown tags both give 0, the same sentinel getDataBinder treats as
   * unowned. For example, "layout/fragment_endpoints_0" gives R.layout.fragment_endpoints, while
   * "layout/fragment_endpoints_1" gives 0 because only the "_0" form is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup so a null tag returns 0 directly instead of being used as a
    // key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, since unboxing a missing Integer would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The variant for a layout whose binding spans several root views. A null or empty array returns
   * null at once. For an owned layout it requires the first view to carry a tag and throws if it
   * does not, but no case constructs a binding here, so every path that does not throw ends by
   * returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same local-id lookup as the single-view variant; 0 again means the layout is not owned and
    // skips the tag check.
    int localizedLayoutId = layoutIdsByResource.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags of any later views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holder class for the id-to-name table. As a nested static class it is initialised only when
   * convertBrIdToString first reads sKeys, so the table is built on first use, not when the mapper
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds exactly five entries, ids 0 to 4, each mapped to one name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is mapped to "_all", while ids 1 to 4 carry the other names; convertBrIdToString
      // returns these strings unchanged.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "handler");
      sKeys.put(3, "item");
      sKeys.put(4, "listener");
    }
  }

  /**
   * Holder class for the tag-to-resource table read by getLayoutId, initialised on the first call
   * that reads sKeys. It holds one entry per layout, 35 in all, each keyed by the exact tag string
   * that the matching getDataBinder case accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings, so lookups are exact and case-sensitive: a tag differing in any
     * character, including the "_0" suffix, finds nothing and getLayoutId returns 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // This table is the inverse of layoutIdsByResource. "layout/activity_promocodes_0" yields
      // R.layout.activity_promocodes, and feeding that id back into getDataBinder selects case 2 and accepts the
      // same tag. Both tables must change together.
      sKeys.put("layout/activity_ew_movement_0", R.layout.activity_ew_movement);
      // Each key here must stay identical to the string tested in the corresponding switch case;
      // if one changes alone, getLayoutId still resolves the tag but getDataBinder throws
      // IllegalArgumentException for it.
      sKeys.put("layout/activity_promocodes_0", R.layout.activity_promocodes);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/dialog_bottom_debug_bluetooth_popup_0", R.layout.dialog_bottom_debug_bluetooth_popup);
      sKeys.put("layout/dialog_bottom_popup_0", R.layout.dialog_bottom_popup);
      sKeys.put("layout/dialog_bottom_popup_short_0", R.layout.dialog_bottom_popup_short);
      sKeys.put("layout/fragment_ble_logs_0", R.layout.fragment_ble_logs);
      sKeys.put("layout/fragment_change_token_0", R.layout.fragment_change_token);
      sKeys.put("layout/fragment_database_content_0", R.layout.fragment_database_content);
      sKeys.put("layout/fragment_database_content_details_0", R.layout.fragment_database_content_details);
      sKeys.put("layout/fragment_database_content_edit_0", R.layout.fragment_database_content_edit);
      sKeys.put("layout/fragment_debug_menu_0", R.layout.fragment_debug_menu);
      sKeys.put("layout/fragment_dm_pmc_content_0", R.layout.fragment_dm_pmc_content);
      sKeys.put("layout/fragment_endpoints_0", R.layout.fragment_endpoints);
      sKeys.put("layout/fragment_fcms_content_0", R.layout.fragment_fcms_content);
      sKeys.put("layout/fragment_feature_toggles_0", R.layout.fragment_feature_toggles);
      sKeys.put("layout/fragment_input_redelivery_ie3_0", R.layout.fragment_input_redelivery_ie3);
      sKeys.put("layout/fragment_input_redelivery_type_0", R.layout.fragment_input_redelivery_type);
      sKeys.put("layout/fragment_input_safe_service_0", R.layout.fragment_input_safe_service);
      sKeys.put("layout/fragment_network_logs_0", R.layout.fragment_network_logs);
      sKeys.put("layout/fragment_parcels_content_0", R.layout.fragment_parcels_content);
      sKeys.put("layout/fragment_promocode_info_0", R.layout.fragment_promocode_info);
      sKeys.put("layout/fragment_remote_config_0", R.layout.fragment_remote_config);
      sKeys.put("layout/fragment_security_question_0", R.layout.fragment_security_question);
      sKeys.put("layout/fragment_warehouse_details_0", R.layout.fragment_warehouse_details);
      sKeys.put("layout/fragment_warehouses_content_0", R.layout.fragment_warehouses_content);
      sKeys.put("layout/fragment_webview_mini_0", R.layout.fragment_webview_mini);
      sKeys.put("layout/list_item_ble_log_0", R.layout.list_item_ble_log);
      sKeys.put("layout/list_item_db_content_fcm_0", R.layout.list_item_db_content_fcm);
      sKeys.put("layout/list_item_db_content_internet_doc_0", R.layout.list_item_db_content_internet_doc);
      sKeys.put("layout/list_item_db_content_parcel_0", R.layout.list_item_db_content_parcel);
      sKeys.put("layout/list_item_db_content_parcel_id_0", R.layout.list_item_db_content_parcel_id);
      sKeys.put("layout/list_item_network_log_0", R.layout.list_item_network_log);
      sKeys.put("layout/list_item_pmc_0", R.layout.list_item_pmc);
      // Last of the 35 entries, matching the last local id; an entry added here without a put in
      // layoutIdsByResource would resolve to an id that getDataBinder returns null for.
      sKeys.put("layout/list_item_remote_config_0", R.layout.list_item_remote_config);
    }
  }
}
