package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;


/**
 * Сlass uses only for parse object, not for setting or getting.
 */
public class AdditionalServiceData {
		/* описание объекта additionalServiceData
				OrderType - тип заявки
				OrderStatus - статус
				OrderNumber - номер
				DocumentNumber - номер накладной
				OrderRef - рефка на созданную заявку
			*/
		@SerializedName("OrderType")
		public String	orderType;

		/**
		 * Fields stay public so parsing can fill them by their SerializedName keys. ChangeEwData
		 * inherits all five.
		 */
		@SerializedName("OrderStatus")
		public String	orderStatus;

		@SerializedName("OrderNumber")
		public String	orderNumber;

		@SerializedName("DocumentNumber")
		public String	documentNumber;

		@SerializedName("OrderRef")
		public String	orderRef;

	}
