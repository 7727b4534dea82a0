/*
 * Declares the single lookup that returns approved suppliers for a supplier request.
 */
package com.mireren.cel.service.agents.supplier;

import com.mireren.cel.service.agents.supplier.model.SupplierRequest;
import com.mireren.cel.service.agents.supplier.model.SupplierResponse;

public interface SupplierAgent {	
	
	public SupplierResponse getApprovedSuppliers(SupplierRequest supplierRequest) ;
	
}
