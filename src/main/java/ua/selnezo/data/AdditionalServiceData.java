package ua.selnezo.data;

import unnamed.ApiFieldName;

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
		@ApiFieldName("OrderType")
		public String	orderType;

		/**
		 * Fields stay public so parsing can fill them by their ApiFieldName keys. ChangeEwData
		 * inherits all five.
		 */
		@ApiFieldName("OrderStatus")
		public String	orderStatus;

		@ApiFieldName("OrderNumber")
		public String	orderNumber;

		@ApiFieldName("DocumentNumber")
		public String	documentNumber;

		@ApiFieldName("OrderRef")
		public String	orderRef;

	}
