/*
 * Holds one header record as a flat set of text values that Jackson reads from and writes to JSON,
 * with each Java property bound to an upper-case key such as HEADER_ID or ATTRIBUTE19. Every field
 * is a String, so dates, amounts and identifiers pass through as the text they arrived with, and
 * no conversion, check or default is applied. Nothing is computed: each getter returns its field
 * and each setter replaces it, so an instance is only as complete as the JSON or the caller that
 * filled it. On output, null fields are left out and the listed keys come first, in the declared
 * order.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

/**
 * Fields still null at serialization are dropped from the output instead of being written as null,
 * so a consumer must treat a missing key and an unset value the same way. The order list below
 * fixes the key sequence only for the keys it names. The four ATTRIBUTE keys are not in the list,
 * so they are written after all of them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
	"HEADER_ID","CUSTOMER_NUMBER","CUSTOMER","QUOTE_NUMBER","QUOTE_DATE",
	"QUOTE_EXPIRATION_DATE","ORDER_TYPE","ORDER_NUMBER","CUSTOMER_PO",
	"CUSTOMER_CONTACT","DATE_ORDERED","PRICE_LIST","SHIP_TO_ADDRESS",
	"BILL_TO_ADDRESS","SHIP_TO_LOCATION","BILL_TO_LOCATION","SALESPERSON",
	"STATUS","CURRENCY","SUBTOTAL","TAX","CHARGES","TOTAL","PAYMENT_TERMS",
	"SALES_CHANNEL","WAREHOUSE","LINE_SET","FOB","SHIPPING_INSTRUCTIONS",
	"TAX_HANDLING","EXEMPT_REASON","AMOUNT","CARD_BRAND","CARD_HOLDER","APPROVAL_CODE",
	"ORDER_SOURCE","SHIPPING_METHOD","FREIGHT_TERMS","SHIPMENT_PRIORITY","PACKING_INSTRUCTIONS",
	"TAX_EXEMPT_NUMBER","PAYMENT_TYPE","CHECK_NUMBER","CREDIT_CARD_NUMBER","CARD_EXPIRATION_DATE",
	"PREPAID_AMOUNT","ORDER_SOURCE_REFERENCE","VERSION_NUMBER","VERSION_REASON","CREATION_DATE","CREATED_BY",
	"LAST_UPDATE_BY","LAST_UPDATE_DATE","LAST_UPDATE_LOGIN"
	})
public class ProgrammeViewHeader extends BaseAgentEntity {
	
	// Each field carries the same key as its getter and setter. Jackson merges them into one
	// property only when the three names agree, so a rename must change all three, or the JSON may
	// gain a second key or stop filling the field.
	@JsonProperty("HEADER_ID")
	private String headerId;
	@JsonProperty("CUSTOMER_NUMBER")
	private String customerNumber;
	@JsonProperty("CUSTOMER")
	private String customer;
	@JsonProperty("QUOTE_NUMBER")
	private String quoteNumber;
	@JsonProperty("QUOTE_DATE")
	private String quoteDate;
	@JsonProperty("QUOTE_EXPIRATION_DATE")
	private String quoteExpirationDate;
	@JsonProperty("ORDER_TYPE")
	private String orderType;
	@JsonProperty("ORDER_NUMBER")
	private String orderNumber;
	@JsonProperty("CUSTOMER_PO")
	private String customerPo;
	@JsonProperty("CUSTOMER_CONTACT")
	private String customerContact;
	// DATE_ORDERED, QUOTE_DATE and QUOTE_EXPIRATION_DATE are independent strings, so nothing here
	// checks that a quote expires after the date it was made.
	@JsonProperty("DATE_ORDERED")
	private String dateOrdered;
	@JsonProperty("PRICE_LIST")
	private String priceList;
	@JsonProperty("SHIP_TO_ADDRESS")
	private String shipToAddress;
	@JsonProperty("BILL_TO_ADDRESS")
	private String billToAddress;
	@JsonProperty("SHIP_TO_LOCATION")
	private String shipToLocation;
	@JsonProperty("BILL_TO_LOCATION")
	private String billToLocation;
	// The key SALESPERSON is what ties this field to getSalePerson and setSalePerson, whose names
	// differ from the field's. Without those annotations, Jackson would derive the key salePerson
	// from the accessors.
	@JsonProperty("SALESPERSON")
	private String salesPerson;
	@JsonProperty("STATUS")
	private String status;
	@JsonProperty("CURRENCY")
	private String currency;
	// SUBTOTAL, TAX, CHARGES and TOTAL are kept as text, so no sum is checked here. A header whose
	// TOTAL differs from SUBTOTAL plus TAX plus CHARGES is stored as given. Callers that do
	// arithmetic must parse the values and handle null or non-numeric text.
	@JsonProperty("SUBTOTAL")
	private String subTotal;
	@JsonProperty("TAX")
	private String tax;	
	
	@JsonProperty("CHARGES")
	private String charges;
	@JsonProperty("TOTAL")
	private String total;
	@JsonProperty("PAYMENT_TERMS")
	private String paymentTerms;
	@JsonProperty("SALES_CHANNEL")
	private String salesChannel;
	@JsonProperty("WAREHOUSE")
	private String wareHouse;
	@JsonProperty("LINE_SET")
	private String lineSet;
	@JsonProperty("FOB")
	private String fob;
	@JsonProperty("SHIPPING_INSTRUCTIONS")
	private String shippingInstructions;
	@JsonProperty("TAX_HANDLING")
	private String taxHandling;
	@JsonProperty("EXEMPT_REASON")
	private String exemptReason;
	// AMOUNT and PREPAID_AMOUNT are plain text as well, and no relation between them or to TOTAL
	// is enforced.
	@JsonProperty("AMOUNT")
	private String amount;
	@JsonProperty("CARD_BRAND")
	private String cardBrand;
	@JsonProperty("CARD_HOLDER")
	private String cardHolder;
	@JsonProperty("APPROVAL_CODE")
	private String approvalCode;
	@JsonProperty("ORDER_SOURCE")
	private String orderSource;
	@JsonProperty("SHIPPING_METHOD")
	private String shippingMethod;
	@JsonProperty("FREIGHT_TERMS")
	private String freightTerms;
	@JsonProperty("SHIPMENT_PRIORITY")
	private String shipmentPriority;
	@JsonProperty("PACKING_INSTRUCTIONS")
	private String packingInstructions;
	@JsonProperty("TAX_EXEMPT_NUMBER")
	private String taxExemptNumber;
	@JsonProperty("PAYMENT_TYPE")
	private String paymentType;
	@JsonProperty("CHECK_NUMBER")
	private String checkNumber;
	// This field is held and serialized like any other. Under the non-null rule it appears in the
	// output whenever it has been set.
	@JsonProperty("CREDIT_CARD_NUMBER")
	private String creditCardNumber;
	@JsonProperty("CARD_EXPIRATION_DATE")
	private String cardExpirationDate;
	@JsonProperty("PREPAID_AMOUNT")
	private String prepaidAmount;
	@JsonProperty("ORDER_SOURCE_REFERENCE")
	private String orderSourceReference;
	@JsonProperty("VERSION_NUMBER")
	private String versionNumber;
	@JsonProperty("VERSION_REASON")
	private String versionReason;
	// CREATION_DATE and LAST_UPDATE_DATE keep whatever date text arrived. Comparing or sorting
	// them as strings orders them by time only when every value shares one fixed-width format.
	@JsonProperty("CREATION_DATE")
	private String creationDate;
	@JsonProperty("CREATED_BY")
	private String createdBy;
	@JsonProperty("LAST_UPDATE_BY")
	private String lastUpdateBy;
	@JsonProperty("LAST_UPDATE_DATE")
	private String lastUpdateDate;
	@JsonProperty("LAST_UPDATE_LOGIN")
	private String lastUpdateLogin;
	
	// The four fields from here on bind generic ATTRIBUTE keys in the JSON to named Java
	// properties. Their accessor names follow the field names, so Java callers use getJobCategory
	// while the JSON uses ATTRIBUTE1. Another ATTRIBUTE key needs a field plus two accessors that
	// all carry that exact key, and an entry in the order list if its position matters.
	@JsonProperty("ATTRIBUTE1")
	private String jobCategory;
	@JsonProperty("ATTRIBUTE2")
	private String programName;
	
	@JsonProperty("ATTRIBUTE10")
	private String campaignName;
	
	@JsonProperty("ATTRIBUTE19")
	private String programId;
	
	
	// Accessors do no copying, trimming or null handling. The getter hands back the stored
	// reference, and the setter overwrites it, including with null, which then drops HEADER_ID
	// from the serialized output.
	@JsonProperty("HEADER_ID")
	public String getHeaderId() {
		return headerId;
	}
	// Jackson calls this setter while reading HEADER_ID. A JSON null sets the field to null, and a
	// key absent from the input leaves the field at its prior value, which is null for a new
	// instance.
	@JsonProperty("HEADER_ID")
	public void setHeaderId(String headerId) {
		this.headerId = headerId;
	}
	
	@JsonProperty("CUSTOMER_NUMBER")
	public String getCustomerNumber() {
		return customerNumber;
	}
	@JsonProperty("CUSTOMER_NUMBER")
	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
	@JsonProperty("CUSTOMER")
	public String getCustomer() {
		return customer;
	}
	@JsonProperty("CUSTOMER")
	public void setCustomer(String customer) {
		this.customer = customer;
	}
	
	@JsonProperty("QUOTE_NUMBER")
	public String getQuoteNumber() {
		return quoteNumber;
	}
	@JsonProperty("QUOTE_NUMBER")
	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
	}
	@JsonProperty("QUOTE_DATE")
	public String getQuoteDate() {
		return quoteDate;
	}
	@JsonProperty("QUOTE_DATE")
	public void setQuoteDate(String quoteDate) {
		this.quoteDate = quoteDate;
	}
	@JsonProperty("QUOTE_EXPIRATION_DATE")
	public String getQuoteExpirationDate() {
		return quoteExpirationDate;
	}
	@JsonProperty("QUOTE_EXPIRATION_DATE")
	public void setQuoteExpirationDate(String quoteExpirationDate) {
		this.quoteExpirationDate = quoteExpirationDate;
	}
	@JsonProperty("ORDER_TYPE")
	public String getOrderType() {
		return orderType;
	}
	@JsonProperty("ORDER_TYPE")
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	@JsonProperty("ORDER_NUMBER")
	public String getOrderNumber() {
		return orderNumber;
	}
	@JsonProperty("ORDER_NUMBER")
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	@JsonProperty("CUSTOMER_PO")
	public String getCustomerPo() {
		return customerPo;
	}
	@JsonProperty("CUSTOMER_PO")
	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}
	@JsonProperty("CUSTOMER_CONTACT")
	public String getCustomerContact() {
		return customerContact;
	}
	@JsonProperty("CUSTOMER_CONTACT")
	public void setCustomerContact(String customerContact) {
		this.customerContact = customerContact;
	}
	@JsonProperty("DATE_ORDERED")
	public String getDateOrdered() {
		return dateOrdered;
	}
	@JsonProperty("DATE_ORDERED")
	public void setDateOrdered(String dateOrdered) {
		this.dateOrdered = dateOrdered;
	}
	@JsonProperty("PRICE_LIST")
	public String getPriceList() {
		return priceList;
	}
	@JsonProperty("PRICE_LIST")
	public void setPriceList(String priceList) {
		this.priceList = priceList;
	}
	@JsonProperty("SHIP_TO_ADDRESS")
	public String getShipToAddress() {
		return shipToAddress;
	}
	@JsonProperty("SHIP_TO_ADDRESS")
	public void setShipToAddress(String shipToAddress) {
		this.shipToAddress = shipToAddress;
	}
	@JsonProperty("BILL_TO_ADDRESS")
	public String getBillToAddress() {
		return billToAddress;
	}
	@JsonProperty("BILL_TO_ADDRESS")
	public void setBillToAddress(String billToAddress) {
		this.billToAddress = billToAddress;
	}
	@JsonProperty("SHIP_TO_LOCATION")
	public String getShipToLocation() {
		return shipToLocation;
	}
	@JsonProperty("SHIP_TO_LOCATION")
	public void setShipToLocation(String shipToLocation) {
		this.shipToLocation = shipToLocation;
	}
	@JsonProperty("BILL_TO_LOCATION")
	public String getBillToLocation() {
		return billToLocation;
	}
	@JsonProperty("BILL_TO_LOCATION")
	public void setBillToLocation(String billToLocation) {
		this.billToLocation = billToLocation;
	}
	// Returns the SALESPERSON value. The accessor is spelled getSalePerson, so code searching for
	// getSalesPerson will not find it.
	@JsonProperty("SALESPERSON")
	public String getSalePerson() {
		return salesPerson;
	}
	@JsonProperty("SALESPERSON")
	public void setSalePerson(String salesPerson) {
		this.salesPerson = salesPerson;
	}
	@JsonProperty("STATUS")
	public String getStatus() {
		return status;
	}
	@JsonProperty("STATUS")
	public void setStatus(String status) {
		this.status = status;
	}
	@JsonProperty("CURRENCY")
	public String getCurrency() {
		return currency;
	}
	@JsonProperty("CURRENCY")
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	@JsonProperty("SUBTOTAL")
	public String getSubTotal() {
		return subTotal;
	}
	@JsonProperty("SUBTOTAL")
	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}
	@JsonProperty("TAX")
	public String getTax() {
		return tax;
	}
	@JsonProperty("TAX")
	public void setTax(String tax) {
		this.tax = tax;
	}
	
	@JsonProperty("CHARGES")
	public String getCharges() {
		return charges;
	}
	@JsonProperty("CHARGES")
	public void setCharges(String charges) {
		this.charges = charges;
	}
	@JsonProperty("TOTAL")
	public String getTotal() {
		return total;
	}
	@JsonProperty("TOTAL")
	public void setTotal(String total) {
		this.total = total;
	}
	@JsonProperty("PAYMENT_TERMS")
	public String getPaymentTerms() {
		return paymentTerms;
	}
	@JsonProperty("PAYMENT_TERMS")
	public void setPaymentTerms(String paymentTerms) {
		this.paymentTerms = paymentTerms;
	}
	// As with the salesperson accessors, the SALES_CHANNEL key on this getter and its setter is
	// what binds them to the salesChannel field despite the different spelling.
	@JsonProperty("SALES_CHANNEL")
	public String getSaleChannel() {
		return salesChannel;
	}
	@JsonProperty("SALES_CHANNEL")
	public void setSaleChannel(String salesChannel) {
		this.salesChannel = salesChannel;
	}
	@JsonProperty("WAREHOUSE")
	public String getWareHouse() {
		return wareHouse;
	}
	@JsonProperty("WAREHOUSE")
	public void setWareHouse(String wareHouse) {
		this.wareHouse = wareHouse;
	}
	@JsonProperty("LINE_SET")
	public String getLineSet() {
		return lineSet;
	}
	@JsonProperty("LINE_SET")
	public void setLineSet(String lineSet) {
		this.lineSet = lineSet;
	}
	@JsonProperty("FOB")
	public String getFob() {
		return fob;
	}
	@JsonProperty("FOB")
	public void setFob(String fob) {
		this.fob = fob;
	}
	@JsonProperty("SHIPPING_INSTRUCTIONS")
	public String getShippingInstructions() {
		return shippingInstructions;
	}
	@JsonProperty("SHIPPING_INSTRUCTIONS")
	public void setShippingInstructions(String shippingInstructions) {
		this.shippingInstructions = shippingInstructions;
	}
	
	

	@JsonProperty("TAX_HANDLING")
	public String getTaxHandling() {
		return taxHandling;
	}
	@JsonProperty("TAX_HANDLING")
	public void setTaxHandling(String taxHandling) {
		this.taxHandling = taxHandling;
	}
	@JsonProperty("EXEMPT_REASON")
	public String getExemptReason() {
		return exemptReason;
	}
	@JsonProperty("EXEMPT_REASON")
	public void setExemptReason(String exemptReason) {
		this.exemptReason = exemptReason;
	}
	@JsonProperty("AMOUNT")
	public String getAmount() {
		return amount;
	}
	@JsonProperty("AMOUNT")
	public void setAmount(String amount) {
		this.amount = amount;
	}
	@JsonProperty("CARD_BRAND")
	public String getCardBrand() {
		return cardBrand;
	}
	@JsonProperty("CARD_BRAND")
	public void setCardBrand(String cardBrand) {
		this.cardBrand = cardBrand;
	}
	@JsonProperty("CARD_HOLDER")
	public String getCardHolder() {
		return cardHolder;
	}
	@JsonProperty("CARD_HOLDER")
	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}
	@JsonProperty("APPROVAL_CODE")
	public String getApprovalCode() {
		return approvalCode;
	}
	@JsonProperty("APPROVAL_CODE")
	public void setApprovalCode(String approvalCode) {
		this.approvalCode = approvalCode;
	}
	@JsonProperty("ORDER_SOURCE")
	public String getOrderSource() {
		return orderSource;
	}
	@JsonProperty("ORDER_SOURCE")
	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}
	@JsonProperty("SHIPPING_METHOD")
	public String getShippingMethod() {
		return shippingMethod;
	}
	@JsonProperty("SHIPPING_METHOD")
	public void setShippingMethod(String shippingMethod) {
		this.shippingMethod = shippingMethod;
	}
	@JsonProperty("FREIGHT_TERMS")
	public String getFreightTerms() {
		return freightTerms;
	}
	@JsonProperty("FREIGHT_TERMS")
	public void setFreightTerms(String freightTerms) {
		this.freightTerms = freightTerms;
	}
	@JsonProperty("SHIPMENT_PRIORITY")
	public String getShipmentPriority() {
		return shipmentPriority;
	}
	@JsonProperty("SHIPMENT_PRIORITY")
	public void setShipmentPriority(String shipmentPriority) {
		this.shipmentPriority = shipmentPriority;
	}
	@JsonProperty("PACKING_INSTRUCTIONS")
	public String getPackingInstructions() {
		return packingInstructions;
	}
	@JsonProperty("PACKING_INSTRUCTIONS")
	public void setPackingInstructions(String packingInstructions) {
		this.packingInstructions = packingInstructions;
	}
	@JsonProperty("TAX_EXEMPT_NUMBER")
	public String getTaxExemptNumber() {
		return taxExemptNumber;
	}
	@JsonProperty("TAX_EXEMPT_NUMBER")
	public void setTaxExemptNumber(String taxExemptNumber) {
		this.taxExemptNumber = taxExemptNumber;
	}
	@JsonProperty("PAYMENT_TYPE")
	public String getPaymentType() {
		return paymentType;
	}
	@JsonProperty("PAYMENT_TYPE")
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	@JsonProperty("CHECK_NUMBER")
	public String getCheckNumber() {
		return checkNumber;
	}
	@JsonProperty("CHECK_NUMBER")
	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}
	@JsonProperty("CREDIT_CARD_NUMBER")
	public String getCreditCardNumber() {
		return creditCardNumber;
	}
	@JsonProperty("CREDIT_CARD_NUMBER")
	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}
	@JsonProperty("CARD_EXPIRATION_DATE")
	public String getCardExpirationDate() {
		return cardExpirationDate;
	}
	@JsonProperty("CARD_EXPIRATION_DATE")
	public void setCardExpirationDate(String cardExpirationDate) {
		this.cardExpirationDate = cardExpirationDate;
	}
	@JsonProperty("PREPAID_AMOUNT")
	public String getPrepaidAmount() {
		return prepaidAmount;
	}
	@JsonProperty("PREPAID_AMOUNT")
	public void setPrepaidAmount(String prepaidAmount) {
		this.prepaidAmount = prepaidAmount;
	}
	@JsonProperty("ORDER_SOURCE_REFERENCE")
	public String getOrderSourceReference() {
		return orderSourceReference;
	}
	@JsonProperty("ORDER_SOURCE_REFERENCE")
	public void setOrderSourceReference(String orderSourceReference) {
		this.orderSourceReference = orderSourceReference;
	}
	
	// VERSION_NUMBER is text, so comparing versions as strings puts "10" before "9". Parse it
	// before ordering versions.
	@JsonProperty("VERSION_NUMBER")
	public String getVersionNumber() {
		return versionNumber;
	}
	@JsonProperty("VERSION_NUMBER")
	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}
	
	@JsonProperty("VERSION_REASON")
	public String getVersionReason() {
		return versionReason;
	}
	@JsonProperty("VERSION_REASON")
	public void setVersionReason(String versionReason) {
		this.versionReason = versionReason;
	}


	@JsonProperty("CREATION_DATE")
	public String getCreationDate() {
		return creationDate;
	}
	@JsonProperty("CREATION_DATE")
	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}
	
	@JsonProperty("CREATED_BY")
	public String getCreatedBy() {
		return createdBy;
	}
	
	@JsonProperty("CREATED_BY")
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	
	@JsonProperty("LAST_UPDATE_BY")
	public String getLastUpdateBy() {
		return lastUpdateBy;
	}
	
	@JsonProperty("LAST_UPDATE_BY")
	public void setLastUpdateBy(String lastUpdateBy) {
		this.lastUpdateBy = lastUpdateBy;
	}
	
	@JsonProperty("LAST_UPDATE_DATE")
	public String getLastUpdateDate() {
		return lastUpdateDate;
	}
	
	@JsonProperty("LAST_UPDATE_DATE")
	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}
	
	@JsonProperty("LAST_UPDATE_LOGIN")
	public String getLastUpdateLogin() {
		return lastUpdateLogin;
	}
	
	@JsonProperty("LAST_UPDATE_LOGIN")
	public void setLastUpdateLogin(String lastUpdateLogin) {
		this.lastUpdateLogin = lastUpdateLogin;
	}
	
	@JsonProperty("ATTRIBUTE1")
	public String getJobCategory() {
		return jobCategory;
	}
	
	@JsonProperty("ATTRIBUTE1")
	public void setJobCategory(String jobCategory) {
		this.jobCategory = jobCategory;
	}
	
	@JsonProperty("ATTRIBUTE2")
	public String getProgramName() {
		return programName;
	}
	@JsonProperty("ATTRIBUTE2")
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	
	@JsonProperty("ATTRIBUTE10")
	public String getCampaignName() {
		return campaignName;
	}
	@JsonProperty("ATTRIBUTE10")
	public void setCampaignName(String campaignName) {
		this.campaignName = campaignName;
	}
	
	// ATTRIBUTE19 is carried as text like the rest, so a caller that needs it as a number must
	// parse it. Setting it to null through the matching setter removes ATTRIBUTE19 from the
	// output.
	@JsonProperty("ATTRIBUTE19")
	public String getProgramId() {
		return programId;
	}
	@JsonProperty("ATTRIBUTE19")
	public void setProgramId(String programId) {
		this.programId = programId;
	}
	
}
