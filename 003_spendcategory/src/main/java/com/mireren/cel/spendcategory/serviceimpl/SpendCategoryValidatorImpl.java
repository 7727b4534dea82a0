/*
 * Rejects a list of spec attribute drafts when any two share both a name and a data type, ignoring
 * case. It also holds the region list bound from the comma-separated regionId property.
 */
package com.mireren.cel.spendcategory.serviceimpl;

import com.mireren.cel.spendcategory.entity.SpecAttributeDraft;
import com.mireren.cel.spendcategory.exception.SpendCategoryValidationException;
import com.mireren.cel.spendcategory.service.SpendCategoryValidator;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class SpendCategoryValidatorImpl implements SpendCategoryValidator {
	
	/**
	 * SpEL splits the property text on commas, so "A,B" becomes ["A", "B"]. Spaces next to the
	 * commas are kept in the elements.
	 */
	@Value("#{'${regionId}'.split(',')}")
	private List<String>regionList;
	
	@Value("#{'${status}'.split(',')}")
	
	static final Logger LOG = LoggerFactory.getLogger(SpendCategoryValidatorImpl.class);

	public List<String> getRegionList() {
		return regionList;
	}

	public void setRegionList(List<String> regionList) {
		this.regionList = regionList;
	}
	
	/**
	 * This method is used to validate the duplicate of spec attributes
	 * 
	 * @param specAttributes
	 * @throws SpendCategoryValidationException if two spec attributes share the
	 *         same name and data type
	 */
	@Override
	public void attributeDuplicationCheck(List<SpecAttributeDraft> specAttributes) throws SpendCategoryValidationException {
	boolean attributeDuplicateExist=false;	
		// Each unordered pair is compared once because j starts after i. Color/Text and color/TEXT
		// count as duplicates, while Color/Text and Color/Number do not. The scan runs to the end
		// and then throws once, with code sc1080.
		for(int i=0;i<specAttributes.size();i++) {
			for (int j=i+1;j<specAttributes.size();j++) {
			  if(j!=i && specAttributes.get(j).getName().equalsIgnoreCase(specAttributes.get(i).getName())) {
				  if(specAttributes.get(j).getDataType().equalsIgnoreCase(specAttributes.get(i).getDataType())) 
					  attributeDuplicateExist=true;
			  }
			  }
		  }	
		if (attributeDuplicateExist) {
			throw new SpendCategoryValidationException("Spec Attribute Duplicate Exist ", "sc1080");
		}					
	}
}
