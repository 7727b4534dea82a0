/*
 * Contract for logging in; implementations store the token rather than returning it.
 */
package com.mireren.cel.service.agents.auth;

import com.mireren.cel.service.agents.exception.EBSAuthException;

public interface AuthAgent {

	public void getToken() throws EBSAuthException;

}
