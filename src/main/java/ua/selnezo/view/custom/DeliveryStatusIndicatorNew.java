/*
 * Renders one delivery document as a status card. setDocument maps the document's numeric status
 * code to a DeliveryState through resolveStatus, then picks the icon, colors, captions and date
 * rows for that state. Date strings come in three text patterns, and each has its own parse helper
 * that returns epoch milliseconds, or 0 on null or unparseable input. The storage and return rows
 * are hidden again on every call, so the same view can be bound to another document. initViews
 * must run before setDocument, because setDocument writes to the inflated child views.
 */
package ua.selnezo.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ua.selnezo.R;
import ua.selnezo.db.model.StatusDocuments;

import unnamed.AppSettings;
import unnamed.DateFormatUtils;
import unnamed.ErrorLogger;
import unnamed.FeatureFlags;
import unnamed.ResourceStrings;

public class DeliveryStatusIndicatorNew extends FrameLayout
{
    /**
     * Three days in milliseconds (259,200,000). A storage or return date closer than this to now,
     * or already past, is drawn in green instead of gray800.
     */
    public static final long STORAGE_WARNING_PERIOD = TimeUnit.DAYS.toMillis(3L);
    /**
     * Colors shared by all instances and resolved once when the class loads. The inactive color is
     * used for the deleted and redirected states, the send color for in-transit, and the arrived
     * color for arrived and received.
     */
    private static final int colorInactive = ResourceStrings.getColor(R.color.list_text_gray);
    private static final int colorSend = ResourceStrings.getColor(R.color.delivery_list_waiting);
    private static final int colorArrived = ResourceStrings.getColor(R.color.delivery_list_received);
    /**
     * There is one formatter per pattern because the document's date fields use different layouts.
     * Which formatter applies depends on the field and on the archive flags checked in
     * setDocument. Each view holds its own instances.
     */
    private final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private final SimpleDateFormat dashDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
    private final SimpleDateFormat dotDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US);
    private ImageView statusIcon;
    private TextView statusTitle;
    private TextView statusValue;
    private TextView firstLabel;
    private TextView firstValue;
    private TextView thirdLabel;
    private TextView thirdValue;
    private View line1;
    private View line3;
    private ImageView datePickerButton;

    private View storageContainer;
    private View storageDivider;
    private TextView storageValue;

    private View returnContainer;
    private TextView returnValue;

    public DeliveryStatusIndicatorNew(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    /**
     * Collapses the many status codes into six display states. A null document, and any code not
     * listed (including 1), gives UNKNOWN, which setDocument turns into a hidden view.
     */
    private DeliveryState resolveStatus(StatusDocuments status)
    {
        DeliveryState resolvedState;

        if(status == null)
        {
            return DeliveryState.UNKNOWN;
        }

        switch (status.getStatusCodeInt())
        {
            case 4:     // В пути
            case 5:     // В пути
            case 6:     // В пути
            case 41:    // В пути
            case 101:   // В пути
            case 104:   // В пути
            case 112:   // В пути
                resolvedState = DeliveryState.SEND;
                break;

            case 8:     // Прибыло в отделение
            case 7:     // Прибыло в отделение
            case 14:    // Прибыло в отделение
                resolvedState = DeliveryState.ARRIVED;
                break;

            case 9:   // Получено
            case 10:  // Получено
            case 11:  // Получено
            case 106: // Получено
                resolvedState = DeliveryState.RECEIVED;
                break;

            case 2:  // Удалено
                resolvedState = DeliveryState.DELETED;
                break;

            case 105:  // Переадресовка
            case 103:  // Переадресовка
            case 102:  // Переадресовка
            case 108:  // Переадресовка
                resolvedState = DeliveryState.RESIGNED;
                break;

            case 1:
            default:
                resolvedState = DeliveryState.UNKNOWN;
        }

        return resolvedState;
    }

    private void initViews()
    {
        // In the layout editor nothing is inflated, so every child field stays null and
        // setDocument must not be called there.
        if(isInEditMode())
        {
            return;
        }
        // Inflated without a parent, then added as the single child of this FrameLayout.
        View container = View.inflate(getContext(), R.layout.delivery_status_indicator_new, null);
        statusIcon = container.findViewById(R.id.deliveryStatusIcon);
        line1 = container.findViewById(R.id.line1);
        line3 = container.findViewById(androidx.media.R.id.line3);
        statusTitle = container.findViewById(R.id.statusTitle);
        firstLabel = container.findViewById(R.id.firstLabel);
        thirdLabel = container.findViewById(R.id.thirdLabel);
        statusValue = container.findViewById(R.id.statusValue);
        firstValue = container.findViewById(R.id.firstValue);
        thirdValue = container.findViewById(R.id.thirdValue);

        returnContainer = container.findViewById(R.id.return_cabinet);
        returnValue = container.findViewById(R.id.status_return_value);

        storageContainer = container.findViewById(R.id.storage_container);
        storageDivider = container.findViewById(R.id.storage_divider);
        storageValue = container.findViewById(R.id.storage_value);

        datePickerButton = container.findViewById(R.id.datePickerButton);

        addView(container);

        // Starts hidden: a null document sets the view to GONE until real data is bound.
        setDocument(null);
    }

    /**
     * Returns 0 instead of throwing when the string is null or does not match yyyy-MM-dd HH:mm:ss,
     * so callers always get a number to format.
     */
    private long parseIsoDate(String dateStr)
    {
        try
        {
            return isoDateFormat.parse(dateStr).getTime();
        }
        catch (NullPointerException | ParseException e)
        {
            return 0;
        }
    }

    /**
     * Same contract as parseIsoDate, for the day-first dash pattern. It is used for the creation
     * date of documents outside the new archive.
     */
    private long parseDashDate(String dateStr)
    {
        try
        {
            return dashDateFormat.parse(dateStr).getTime();
        }
        catch (NullPointerException | ParseException e)
        {
            return 0;
        }
    }

    /**
     * Same contract, for the dotted day-first pattern. It is used only for the recipient date of
     * non-archive received documents.
     */
    private long parseDotDate(String dateStr)
    {
        try
        {
            return dotDateFormat.parse(dateStr).getTime();
        }
        catch (NullPointerException | ParseException e)
        {
            return 0;
        }
    }

    /**
     * The picker button becomes visible only once a listener is supplied, and nothing in this
     * class hides it again.
     */
    public void setDatePickerClickListener(OnClickListener listener)
    {
        datePickerButton.setVisibility(VISIBLE);
        datePickerButton.setOnClickListener(listener);
    }

    /**
     * Null hides the view. The storage and return rows are hidden first and shown again only when
     * their conditions hold.
     */
    public void setDocument(StatusDocuments doc)
    {
        // Set only in the SEND branch, where it replaces the estimated date with a country
        // caption.
        boolean isIntlDelivery = false;

        if(doc == null)
        {
            setVisibility(GONE);
            return;
        }

        storageContainer.setVisibility(GONE);
        returnContainer.setVisibility(GONE);

        //Диапазън хранения
        Date curdate = new Date();
        Date storageTill = null;
        try
        {
            // A missing field leaves the date null without parsing. A parse failure is logged and
            // also leaves it null, which keeps the storage range row closed.
            storageTill = !TextUtils.isEmpty(doc.getDateFirstDayStorage())
                      ? DateFormatUtils.parseIsoDate(doc.getDateFirstDayStorage()) : null;
        }
        catch (Exception e)
        {
            ErrorLogger.log(e);
        }

        Date returnDate = null;
        try
        {
            // Parsed the same way. A null return date both lets the storage range show and keeps
            // the return row hidden.
            returnDate = !TextUtils.isEmpty(doc.getDateReturnCargo())
                        ? DateFormatUtils.parseIsoDate(doc.getDateReturnCargo()) : null;
        }
        catch (Exception e)
        {
            ErrorLogger.log(e);
        }

        // For codes 7 and 8, a non-empty notice from settings takes precedence over the computed
        // storage range. For other codes, or with an empty notice, the range check below runs
        // instead.
        String storageFlagValue = AppSettings.getInstance().getStorageNotice();

        //служебная строчка показываемая всем в течении опр условий
        if(!TextUtils.isEmpty(storageFlagValue) && (doc.getStatusCodeInt() == 7 || doc.getStatusCodeInt() == 8))
        {
            storageContainer.setVisibility(VISIBLE);
            // The settings notice is shown without the divider, unlike the computed range below.
            storageDivider.setVisibility(GONE);
            storageValue.setText(storageFlagValue);
        }
        //диапазон хранения, если не пришла информация о возврате или указан более ранее чем возврат
        else if(storageTill != null && (returnDate == null || storageTill.compareTo(returnDate) < 0))
        {
            // Reached when the storage date is known and there is either no return date or storage
            // ends strictly before the return date. Equal dates keep the row hidden.
            storageValue.setText(getContext().getString(R.string.status_storage_till,
                                                        new SimpleDateFormat("dd.MMM").format(storageTill)));
            storageContainer.setVisibility(VISIBLE);
            storageDivider.setVisibility(VISIBLE);

            // Example: with the deadline two days ahead, now plus three days is past it, so the
            // text turns green. With the deadline five days ahead it stays gray800. A deadline
            // already past is always green.
            if((curdate.getTime() + STORAGE_WARNING_PERIOD) > storageTill.getTime())
            {
                storageValue.setTextColor(getContext().getResources().getColor(R.color.wh_text_green));
            }
            else
            {
                storageValue.setTextColor(getContext().getResources().getColor(R.color.gray800));
            }
        }

        if(returnDate != null)
        {
            // The return row appears only for codes 7 and 8, the same codes that allow the
            // settings notice, and uses the same three-day color rule.
            if(doc.getStatusCodeInt() == 7 || doc.getStatusCodeInt() == 8)
            {
                returnValue.setText(getContext().getString(R.string.status_return_value,
                                                           new SimpleDateFormat("dd.MMM").format(returnDate)));
                returnContainer.setVisibility(VISIBLE);
                if((curdate.getTime() + STORAGE_WARNING_PERIOD) > returnDate.getTime())
                {
                    returnValue.setTextColor(getContext().getResources().getColor(R.color.wh_text_green));
                }
                else
                {
                    returnValue.setTextColor(getContext().getResources().getColor(R.color.gray800));
                }
            }
        }

        // The display state is chosen after the storage and return rows, which depend only on the
        // raw code and the dates, not on this state.
        DeliveryState deliveryState = resolveStatus(doc);

        switch (deliveryState)
        {
            case SEND:
                // Each visible state makes the whole view visible again, since a previous null or
                // UNKNOWN document may have set it to GONE.
                setVisibility(VISIBLE);
                line1.setVisibility(VISIBLE);
                line3.setVisibility(GONE);
                statusIcon.setImageResource(R.drawable.ico_status_send);
                statusTitle.setTextColor(colorSend);
                statusValue.setTextColor(colorSend);
                statusTitle.setText(R.string.estimation);

                int statusCode = doc.getStatusCodeInt();
                // An import document with code 4 or 5 shows a country caption here instead of the
                // estimated delivery date.
                if((doc.isInternationalDeliveryImport() && (statusCode == 4 || statusCode == 5))
                   ||
                   (doc.isInternationalDeliveryImportOrExport() && statusCode == 12)
                        )
                {
                    isIntlDelivery = true;
                }

                if(isIntlDelivery)
                {
                    // The caption comes from settings when it is non-empty, otherwise from the
                    // country_ukr resource, lowercased in both cases.
                    String countryRus = AppSettings.getInstance().getImportStatusText();
                    if(!TextUtils.isEmpty(countryRus))
                    {
                        statusValue.setText(countryRus.toLowerCase());
                    }
                    else
                    {
                        statusValue.setText(ResourceStrings.getString(R.string.country_ukr).toLowerCase());
                    }
                }
                else
                {
                    statusValue.setText(DateFormatUtils.formatDeliveryDate(doc));
                }

                firstLabel.setText(R.string.order_created);

                // New-archive documents parse the creation date with the ISO pattern and all
                // others with the dash pattern. An unparseable value reaches formatDateNoMidnight
                // as 0.
                if(doc.isArchive() && FeatureFlags.isNewArchive())
                {
                    firstValue.setText(DateFormatUtils.formatDateNoMidnight(parseIsoDate(doc.getDateCreated())));
                }
                else
                {
                    firstValue.setText(DateFormatUtils.formatDateNoMidnight(parseDashDate(doc.getDateCreated())));
                }
                break;

            case ARRIVED:
                setVisibility(VISIBLE);
                line1.setVisibility(VISIBLE);
                line3.setVisibility(GONE);
                statusIcon.setImageResource(R.drawable.ico_status_arrived);
                statusTitle.setTextColor(colorArrived);
                statusValue.setTextColor(colorArrived);
                statusTitle.setText(R.string.arrived_intlpo);

                // The arrival date is always parsed with the ISO pattern, whatever the archive
                // flags.
                statusValue.setText(DateFormatUtils.formatDateNoMidnight(parseIsoDate(doc.getActualDeliveryDate())));

                firstLabel.setText(R.string.order_created);
                if(doc.isArchive() && FeatureFlags.isNewArchive())
                {
                    firstValue.setText(DateFormatUtils.formatDateNoMidnight(parseIsoDate(doc.getDateCreated())));
                }
                else
                {
                    firstValue.setText(DateFormatUtils.formatDateNoMidnight(parseDashDate(doc.getDateCreated())));
                }
                break;

            case RECEIVED:
                setVisibility(VISIBLE);
                line1.setVisibility(VISIBLE);
                // Only the received state opens line3, giving three rows: received date, arrival
                // date and creation date.
                line3.setVisibility(VISIBLE);
                statusIcon.setImageResource(R.drawable.ico_status_arrived);
                statusTitle.setTextColor(colorArrived);
                statusValue.setTextColor(colorArrived);
                statusTitle.setText(R.string.delivered);
                // Unlike the creation date, the recipient date switches pattern on the archive
                // flag alone, without checking the feature flag.
                if(doc.isArchive())
                {
                    statusValue.setText(DateFormatUtils.formatDateNoMidnight(parseIsoDate(doc.getRecipientDateTime())));
                }
                else
                {
                    statusValue.setText(DateFormatUtils.formatDateNoMidnight(parseDotDate(doc.getRecipientDateTime())));
                }

                firstLabel.setText(R.string.arrived_intlpo);
                firstValue.setText(DateFormatUtils.formatDateNoMidnight(parseIsoDate(doc.getActualDeliveryDate())));

                thirdLabel.setText(R.string.order_created);
                if(doc.isArchive() && FeatureFlags.isNewArchive())
                {
                    thirdValue.setText(DateFormatUtils.formatDateNoMidnight(parseIsoDate(doc.getDateCreated())));
                }
                else
                {
                    thirdValue.setText(DateFormatUtils.formatDateNoMidnight(parseDashDate(doc.getDateCreated())));
                }
                break;

            case DELETED:
                setVisibility(VISIBLE);
                line1.setVisibility(GONE);
                line3.setVisibility(GONE);
                statusIcon.setImageResource(R.drawable.ico_status_deleted);
                statusTitle.setTextColor(colorInactive);
                statusValue.setTextColor(colorInactive);
                statusTitle.setText(R.string.deleted);
                // Deleted and redirected states clear the value text and hide both extra lines,
                // leaving only the icon and title.
                statusValue.setText(null);
                break;

            case RESIGNED:
                setVisibility(VISIBLE);
                line1.setVisibility(GONE);
                line3.setVisibility(GONE);
                statusIcon.setImageResource(R.drawable.ico_status_deleted);
                statusTitle.setTextColor(colorInactive);
                statusValue.setTextColor(colorInactive);
                statusTitle.setText(R.string.redirection);
                statusValue.setText(null);
                break;

            case UNKNOWN:
            default:
                // The whole card is hidden. The storage and return rows set above keep their
                // content but cannot be seen.
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Display buckets produced by resolveStatus and consumed only by setDocument.
     */
    private enum DeliveryState
    {
        SEND, ARRIVED, RECEIVED, DELETED, RESIGNED, UNKNOWN
    }
}
