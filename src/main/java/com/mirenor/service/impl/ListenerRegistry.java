/*
 * Base class holding the SNSListener list that SNSServiceImpl adds to, removes from and notifies.
 */
package com.mirenor.service.impl;

import com.mirenor.service.listener.SNSListener;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {
	protected List<SNSListener> listeners = new ArrayList<SNSListener>();
}
