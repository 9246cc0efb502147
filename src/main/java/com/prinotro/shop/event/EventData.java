/*
 * Response type that adds one event payload, exposed through a getter, to the fields of its parent
 * response type.
 */
package com.prinotro.shop.event;

import com.prinotro.base.sync.response.EventJSON;
import com.prinotro.base.sync.response.PrinotroResponse;

public class EventData extends PrinotroResponse {

	private EventJSON responseData;
	
	public EventJSON getResponseData() {
		return responseData;
	}
}
