/*
 * Holds the same fields as ProductType but is stored in the separate ProductTypeHistory
 * collection.
 */
package com.mireren.cel.spendcategory.entity;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "ProductTypeHistory")
public class ProductTypeHistory extends ProductType {

	private static final long serialVersionUID = 1L;

}
