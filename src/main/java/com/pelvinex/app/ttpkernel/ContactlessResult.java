package com.pelvinex.app.ttpkernel;

import com.pelvinex.vac.tc.emvconverter.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Contains the final results of the ttpkernel transaction
 */

public class ContactlessResult
{
	
	//Data fields
	
	// Final outcome of the transaction
	private TtpOutcome finalOutcome = TtpOutcome.ABORTED; 
	
	//Data about the result of the transaction
	private HashMap<String, byte[]> resultData = null;
	
	//store all the internal constructed fields
	private HashMap<String, byte[]> internalData = null;
	
	/**
	 * setData sends any key equal to one of these strings into internalData instead of resultData.
	 * Matching is exact string equality, so these strings must be in the same form as the keys
	 * callers pass. The first tag is also run through Utils.trimLeadingZero.
	 */
	ArrayList<String> internalDataTags = new ArrayList<String>() {{add(Utils.trimLeadingZero(Utils.shortToString((short)0x00aa)));
		add(Utils.shortToString((short)(0xDF01)));
		add(Utils.shortToString((short)(0xDF02)));
		add(Utils.shortToString((short)(0xDF03)));}};
	
	
	
	//The error store that may exist from the transaction as a string
	private String error = null;
	
	//the last apdu sent to the card
	private byte [] command = null;
	//the last SW returned from the card
	private byte [] status = null;
	
	//Make the class Singleton so that there is only one instantiation throughout the application
	private static ContactlessResult contactlessResult = null;
	
	/**
	 * Both maps are created here and never reassigned, so getData and getInternalData never return
	 * null.
	 */
	ContactlessResult()
	{
		resultData = new HashMap<String,byte[]>();
		internalData = new HashMap<String,byte[]>();
	}
	/**
	 * Get ContactlessResult Singleton
	 * 
	 * @return ContactlessResult if it exists and creates a new one
	 */
	 
	static public ContactlessResult getInstance()
	{
		// Created on the first call; later calls return the same object until getInstance(int)
		// replaces it.
		if(contactlessResult == null)
		{
			contactlessResult = new ContactlessResult();
		}
		
		return contactlessResult;
	}
	
	/**
	 * Replaces the ContactlessResult singleton with a new instance
	 * 
	 * @return the newly created ContactlessResult
	 */
	 
	static public ContactlessResult getInstance(int index)
	{
		// Discards the current instance. Anyone holding the old reference keeps reading the old
		// data.
		contactlessResult = new ContactlessResult(); 
		
		return contactlessResult;
	}
	
	
	
	/**
	 * Gets the final outcome of the ttpkernel transaction
	 *  
	 * @return  the final state of the Outcome
	 */
	public TtpOutcome getFinalOutcome()
	{
		return finalOutcome;
	}
	
	/**
	 * Sets the final outcome of the ttpkernel transaction
	 * 
	 * @return  none
	 */
	public void setFinalOutcome(TtpOutcome outcome)
	{
		finalOutcome = outcome;
	}
	
	/**
	 * Gets the final result data of the transaction
	 * 
	 * The result data contains the collection of all of the data returned from the card
	 * 
	 * @return  result data from the transaction
	 */
	public HashMap<String,byte[]> getData()
	{
		// Returns the stored map itself, not a copy, so changes made by the caller change the
		// stored result.
		return resultData;
	}
	
	/**
	 * Gets the internal data generated during the transaction
	 * 
	 * The result data contains the collection of all of the data constructed inside the TTP Kernel used to complete the transaction
	 * 
	 * @return  result data from the transaction
	 */
	public HashMap<String,byte[]> getInternalData()
	{
		// Also returns the stored map itself, not a copy.
		return internalData;
	}
	
	/**
	 * Sets the final result data of the transaction
	 * 
	 * @return  none
	 */
	public void setData(HashMap<String, byte[]> data)
	{

		// Merges into the existing maps. A repeated key overwrites its earlier value, and nothing
		// is removed. A null map throws NullPointerException.
		Iterator<Map.Entry<String, byte[]>> iterator = data.entrySet().iterator();
		
		while (iterator.hasNext())
	      {
			Map.Entry entry = (Map.Entry) iterator.next();
			
			//populate this location if the data is a 'normal' tag or an internal tag
			if(!internalDataTags.contains(entry.getKey()))
			{
				// Normal data result
				resultData.put((String) entry.getKey(), (byte[]) entry.getValue());
			}
			else
			{
				//this is internal data, don't populate in the normal result, populate in internal
				internalData.put((String) entry.getKey(), (byte[]) entry.getValue());
			}
	      }
	}
	
	/**
	 * Gets the final Error that occurred during the transaction  
	 * 
	 * If the transaction was successful, the error will be set to null.
	 * 
	 * @return  error from the transaction
	 */
	@Deprecated
	public String getError()
	{
		return error;
	}
	
	/**
	 * Sets the final Error of the transaction  
	 * 
	 * If the transaction was successful, the error can be set to null.
	 * 
	 * @return  none
	 */
	@Deprecated	
	protected void setError(String error)
	{
		this.error = error;
	}

	/**
	 * Clears the result data from the currently stored transaction 
	 * 
	 * @return  none
	 */
	public void clear()
	{
		// Does not reset finalOutcome or error.
		resultData.clear();
		internalData.clear();
		command = null;
		status = null;
	}
	
	/**
	 * Gets the last apdu sent to the card from the transaction
	 * 
	 * @return  byte array of the last apdu sent to the card
	 */
	public byte[] getLastApdu()
	{
		return command;
	}

	
	/**
	 * Gets the last sw returned from the card of the transaction
	 * 
	 * @return  byte array of the last sw sent from the card
	 */
	public byte[] getLastSW()
	{
		return status;
	}

	/**
	 * Sets the last command sent apdu to the card 
	 * 
	 * @return  none
	 */

	public void setLastCommand(byte[] apdu)
	{
		// Stores a copy, so later writes to the caller's array do not change it.
		command = new byte[apdu.length];
		Utils.arrayCopy(apdu, (short) 0, command, (short) 0, (short)apdu.length);
	}


	/**
	 * Sets the last sw (status word) of from the card 
	 * In the case that there are more than 2 bytes returned from the card
	 * This function will strip the last 2 (sw1, sw2) bytes and store those
	 * 
	 * @return  none
	 */

    public void setLastSW(byte[] response)
	{
    	//get the status of the last response in case there was more than one status
    	//variable for offset
    	int offset = 0;
    	// Keeps only the last two bytes. For a 5-byte response the offset is 3, so bytes 3 and 4
    	// are kept. A 2-byte response is copied from offset 0.
    	if(response.length>2)
        { 
        	offset = response.length-2;
        }
        status= new byte[2];
        Utils.arrayCopy(response, (short) offset, status, (short) 0, (short) 2);
	}
	
	

}
