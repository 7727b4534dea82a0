/*
 * Empty serializable supertype extended by agent models such as RFQSuppliersItem and
 * ProgrammeViewLineItem.
 */
package com.mireren.cel.service.agents.common.model;

import java.io.Serializable;

public class BaseAgentEntity implements Serializable {

}
