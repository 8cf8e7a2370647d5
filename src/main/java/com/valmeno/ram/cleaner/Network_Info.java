/*
 * Builds a screen that shows the device's network details. onCreate finds each row's caption,
 * value and clickable container, sets fonts and loads a banner ad. It then queries the telephony,
 * Wi-Fi, Bluetooth and network-interface services and writes one value per row. Each reading sits
 * in its own try block, so a failing reading only logs and leaves its row's layout text while the
 * other rows still fill in. The helpers getCurrentSsid, wifiIpAddress, getLocalIpAddress and
 * getMACAddress turn platform data into display strings, returning null or an empty string when
 * nothing can be read. Tapping a row hands its caption and value to the Copy activity.
 */
package com.valmeno.ram.cleaner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeno.ram.cleaner.data.Data;
import com.valmeno.ram.cleaner.data.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

/**
 * Keeps no state beyond its views and two service handles. Every value is computed once in
 * onCreate, and nothing here refreshes it while the screen stays open.
 */
public class Network_Info extends Activity {

	/**
	 * Views come in parallel sets per row: lbl* fields hold the caption, txt* fields hold the
	 * value, and a matching ll* container below takes the tap. Each click handler reads its own
	 * txt and lbl pair by field, so a new row needs all three sets wired together.
	 */
	private TextView txtinfoname,txtOperator_Name, lblOperator_Name,
			lblOperator_Code,txtVoice_mail_text_ID,lblVoice_mail_text_ID, txtOperator_Code, txtWIFI_Network_ID,
			lblWIFI_Network_ID, txtWIFI_Signal_Strength,
			lblWIFI_Signal_Strength, txtWIFI_IP_Address, lblWIFI_IP_Address,
			txtWIFI_Gateway, lblWIFI_Gateway, txtWIFI_Link_Speed,
			lblWIFI_Link_Speed, txtBluetooth_Mac_Address,lblBluetooth_Mac_Address, txtEthernet_Mac_Address, lblEthernet_Mac_Address,
			txt_Network_type, lblNetwork_Type,txtNetwork_Country_ISO,lblNetwork_Country_ISO,
			txtLocal_IP_Address, lblLocal_IP_Address,txtIPV4,lblIPV4,
			txtIPV6, lblIPV6,txtUUID, lblUUID,txtVoice_mail_number, lblVoice_mail_number;
	/**
	 * Obtained once in onCreate and reused by the signal strength, link speed, gateway and UUID
	 * readings.
	 */
	private WifiManager wifiManager;
	/**
	 * Obtained once in onCreate; it supplies the operator name, operator code, network type,
	 * country ISO and both voice mail readings.
	 */
	private TelephonyManager telephonyManager;
	private LinearLayout llOperator_Name, llOperator_Code, llNetwork_Type,
			llWIFI_Network_ID, llWIFI_Signal_Strength, llWIFI_IP_Address,
			llWIFI_Gateway, llWIFI_Link_Speed, llBluetooth_Mac_Address,
			llEthernet_Mac_Address, llLocal_IP_Address,llIPV4,llIPV6,llUUID,
			llVoice_mail_text_ID,llVoice_mail_number,llNetwork_Country_ISO;
	private ImageButton  imgbtnback;
	/**
	 * Assigned only in the Bluetooth block of onCreate, and read only there.
	 */
	private  BluetoothAdapter mBtAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, otherwise every lookup finds
		// nothing.
		setContentView(R.layout.network_info);

		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		
		txtinfoname.setText(getString(R.string.Network_Details));
		
		// The header button goes through onBackPressed, so it closes the screen the same way the
		// system back key does.
		imgbtnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// Both managers have to be fetched here, before the reading blocks further down call them.
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		llOperator_Name = (LinearLayout) findViewById(R.id.llOperator_Name);
		llOperator_Code = (LinearLayout) findViewById(R.id.llOperator_Code);
		llNetwork_Type = (LinearLayout) findViewById(R.id.llNetwork_Type);
		llWIFI_Network_ID = (LinearLayout) findViewById(R.id.llWIFI_Network_ID);
		llWIFI_Signal_Strength = (LinearLayout) findViewById(R.id.llWIFI_Signal_Strength);
		llWIFI_IP_Address = (LinearLayout) findViewById(R.id.llWIFI_IP_Address);
		llWIFI_Gateway = (LinearLayout) findViewById(R.id.llWIFI_Gateway);
		llWIFI_Link_Speed = (LinearLayout) findViewById(R.id.llWIFI_Link_Speed);
		llBluetooth_Mac_Address = (LinearLayout) findViewById(R.id.llBluetooth_Mac_Address);
		llEthernet_Mac_Address = (LinearLayout) findViewById(R.id.llEthernet_Mac_Address);
		llLocal_IP_Address = (LinearLayout) findViewById(R.id.llLocal_IP_Address);
		llIPV4 = (LinearLayout) findViewById(R.id.llIPV4);
		llIPV6 = (LinearLayout) findViewById(R.id.llIPV6);
		llUUID = (LinearLayout) findViewById(R.id.llUUID);
		llVoice_mail_text_ID = (LinearLayout) findViewById(R.id.llVoice_mail_text_ID);
		llVoice_mail_number= (LinearLayout) findViewById(R.id.llVoice_mail_number);
		llNetwork_Country_ISO = (LinearLayout) findViewById(R.id.llNetwork_Country_ISO);

		// Captions get the COPRGTB typeface from Data.font_style and values get COPRGTL, so the
		// two sets are looked up and styled in separate passes.
		lblOperator_Name = (TextView) findViewById(R.id.lblOperator_Name);
		lblOperator_Code = (TextView) findViewById(R.id.lblOperator_Code);
		lblNetwork_Type = (TextView) findViewById(R.id.lblNetwork_Type);
		lblWIFI_Network_ID = (TextView) findViewById(R.id.lblWIFI_Network_ID);
		lblWIFI_Signal_Strength = (TextView) findViewById(R.id.lblWIFI_Signal_Strength);
		lblWIFI_IP_Address = (TextView) findViewById(R.id.lblWIFI_IP_Address);
		lblWIFI_Gateway = (TextView) findViewById(R.id.lblWIFI_Gateway);
		lblWIFI_Link_Speed = (TextView) findViewById(R.id.lblWIFI_Link_Speed);
		lblBluetooth_Mac_Address = (TextView) findViewById(R.id.lblBluetooth_Mac_Address);
		lblEthernet_Mac_Address = (TextView) findViewById(R.id.lblEthernet_Mac_Address);
		lblLocal_IP_Address = (TextView) findViewById(R.id.lblLocal_IP_Address);
		lblIPV4 = (TextView) findViewById(R.id.lblIPV4);
		lblIPV6 = (TextView) findViewById(R.id.lblIPV6);
		lblUUID = (TextView) findViewById(R.id.lblUUID);
		lblVoice_mail_text_ID = (TextView) findViewById(R.id.lblVoice_mail_text_ID);
		lblVoice_mail_number = (TextView) findViewById(R.id.lblVoice_mail_number);
		lblNetwork_Country_ISO = (TextView) findViewById(R.id.lblNetwork_Country_ISO);

		lblOperator_Name.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTB));
		lblOperator_Code.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTB));
		lblNetwork_Type.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTB));
		lblWIFI_Network_ID.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTB));
		lblWIFI_Signal_Strength.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTB));
		lblWIFI_IP_Address.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTB));
		lblWIFI_Gateway.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTB));
		lblWIFI_Link_Speed.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTB));
		lblBluetooth_Mac_Address.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTB));
		lblEthernet_Mac_Address.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTB));
		lblLocal_IP_Address.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTB));
		lblIPV4.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTB));
		 lblIPV6.setTypeface(Data.font_style(Network_Info.this,
					Data.font_COPRGTB)); 
		 lblUUID.setTypeface(Data.font_style(Network_Info.this,
				 Data.font_COPRGTB)); 
		 lblVoice_mail_text_ID.setTypeface(Data.font_style(Network_Info.this,
					Data.font_COPRGTB)); 
		 lblVoice_mail_number.setTypeface(Data.font_style(Network_Info.this,
				 Data.font_COPRGTB));
		 lblNetwork_Country_ISO.setTypeface(Data.font_style(Network_Info.this,
				 Data.font_COPRGTB));
		 // The screen title uses the caption typeface.
		 txtinfoname.setTypeface(Data.font_style(Network_Info.this,
				 Data.font_COPRGTB));

		// Value views; txt_Network_type is bound to the layout id txtNetwork_Type even though the
		// field name differs.
		txtOperator_Name = (TextView) findViewById(R.id.txtOperator_Name);
		txtOperator_Code = (TextView) findViewById(R.id.txtOperator_Code);
		txt_Network_type = (TextView) findViewById(R.id.txtNetwork_Type);
		txtWIFI_Network_ID = (TextView) findViewById(R.id.txtWIFI_Network_ID);
		txtWIFI_Signal_Strength = (TextView) findViewById(R.id.txtWIFI_Signal_Strength);
		txtWIFI_IP_Address = (TextView) findViewById(R.id.txtWIFI_IP_Address);
		txtWIFI_Gateway = (TextView) findViewById(R.id.txtWIFI_Gateway);
		txtWIFI_Link_Speed = (TextView) findViewById(R.id.txtWIFI_Link_Speed);
		txtBluetooth_Mac_Address = (TextView) findViewById(R.id.txtBluetooth_Mac_Address);
		txtEthernet_Mac_Address = (TextView) findViewById(R.id.txtEthernet_Mac_Address);
		txtLocal_IP_Address = (TextView) findViewById(R.id.txtLocal_IP_Address);
		txtIPV4 = (TextView) findViewById(R.id.txtIPV4);
		txtIPV6 = (TextView) findViewById(R.id.txtIPV6);
		txtUUID = (TextView) findViewById(R.id.txtUUID);
		txtVoice_mail_text_ID = (TextView) findViewById(R.id.txtVoice_mail_text_ID);
		txtVoice_mail_number = (TextView) findViewById(R.id.txtVoice_mail_number);
		txtNetwork_Country_ISO = (TextView) findViewById(R.id.txtNetwork_Country_ISO);

		txtOperator_Name.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTL));
		txtOperator_Code.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTL));
		txt_Network_type.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTL));
		txtWIFI_Network_ID.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTL));
		txtWIFI_Signal_Strength.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTL));
		txtWIFI_IP_Address.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTL));
		txtWIFI_Gateway.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTL));
		txtWIFI_Link_Speed.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTL));
		txtBluetooth_Mac_Address.setTypeface(Data.font_style(
				Network_Info.this, Data.font_COPRGTL));
		txtEthernet_Mac_Address.setTypeface(Data.font_style(
				Network_Info.this, Data.font_COPRGTL));
		txtLocal_IP_Address.setTypeface(Data.font_style(Network_Info.this,
				Data.font_COPRGTL));
		 txtIPV4.setTypeface(Data.font_style(Network_Info.this,
		 Data.font_COPRGTL));
		 txtIPV6.setTypeface(Data.font_style(Network_Info.this,
		 Data.font_COPRGTL));
		 txtUUID.setTypeface(Data.font_style(Network_Info.this,
		 Data.font_COPRGTL));
		 txtVoice_mail_text_ID.setTypeface(Data.font_style(Network_Info.this,
		 Data.font_COPRGTL));
		 txtVoice_mail_number.setTypeface(Data.font_style(Network_Info.this,
		 Data.font_COPRGTL));
		 txtNetwork_Country_ISO.setTypeface(Data.font_style(Network_Info.this,
		 Data.font_COPRGTL));

		// The banner is loaded with a default request before any device reading runs.
		AdView ad_networkinfo= (AdView) findViewById(R.id.ad_networkinfo);
        AdRequest adRequest = new AdRequest.Builder().build();
        ad_networkinfo.loadAd(adRequest);

		// Each reading follows the same pattern: query, log under a tag named after the value,
		// then write the value or the not_available string. On an exception, such as a permission
		// refusal, it only logs and the row keeps its layout text.
		try {
			// The name is whatever the registered network reports. An empty string passes the null
			// check and shows as a blank value.
			String carrierName = telephonyManager.getNetworkOperatorName();
			if (carrierName != null) {
				Log.e("carrierName", carrierName + "");
				txtOperator_Name.setText(carrierName);
			} else {
				txtOperator_Name.setText(getResources().getString(R.string.not_available));
			}

		} catch (Exception e) {
			Log.e("carrierName", "" + e.toString());

		}

		try {
			// The operator code is the registered network's MCC followed by its MNC as a single
			// digit string, displayed without being split.
			String networkOperator_code = telephonyManager.getNetworkOperator();
			if (networkOperator_code != null) {
				Log.e("networkOperator_code", networkOperator_code + "");
				txtOperator_Code.setText(networkOperator_code);
			} else {
				txtOperator_Code.setText(getResources().getString(R.string.not_available));
			}

		} catch (Exception e) {
			Log.e("networkOperator_code", "" + e.toString());

		}

		try {
			// getNetworkType returns an integer matching the TelephonyManager NETWORK_TYPE
			// constants. The switch maps codes 0 through 15 to names; for example, 13 becomes
			// "LTE". A code outside that range matches no case, so the row keeps its layout text.
			int sim_getNetworkType = telephonyManager.getNetworkType();
			Log.e("sim_getNetworkType", sim_getNetworkType + "");

			switch (sim_getNetworkType) {
			case 0:
				txt_Network_type.setText("Unknown");
				break;
			case 1:
				txt_Network_type.setText("GPRS");
				break;
			case 2:
				txt_Network_type.setText("EDGE");
				break;
			case 3:
				txt_Network_type.setText("UMTS");
				break;
			case 4:
				txt_Network_type.setText("CDMA");
				break;
			case 5:
				txt_Network_type.setText("EVDO rev. 0");
				break;
			case 6:
				txt_Network_type.setText("EVDO rev. A");
				break;
			case 7:
				txt_Network_type.setText("1xRTT");
				break;
			case 8:
				txt_Network_type.setText("HSDPA");
				break;
			case 9:
				txt_Network_type.setText("HSUPA");
				break;
			case 10:
				txt_Network_type.setText("HSPA");
				break;
			case 11:
				txt_Network_type.setText("iDen");
				break;
			case 12:
				txt_Network_type.setText("EVDO rev. B");
				break;
			case 13:
				txt_Network_type.setText("LTE");
				break;
			case 14:
				txt_Network_type.setText("eHRPD");
				break;
			case 15:
				txt_Network_type.setText("HSPA+");
				break;
			}

		} catch (Exception e) {
			Log.e("sim_getNetworkType", "" + e.toString());

		}
		
		try{
			// The registered network's country as a lower-case ISO 3166-1 two-letter code,
			// displayed as returned.
			String net_count_iso = telephonyManager.getNetworkCountryIso();
			if (net_count_iso != null) {
				Log.e("net_count_iso", net_count_iso + "");
				txtNetwork_Country_ISO.setText(net_count_iso);
			} else {
				txtNetwork_Country_ISO.setText(getResources().getString(R.string.not_available));
			}
			
		}catch(Exception e){
			Log.e("net_count_iso", "" + e.toString());	
		}

		// WIFI Information

		try {
			// getCurrentSsid returns null unless Wi-Fi is connected, and that null is what selects
			// the not_available text here.
			String wifi_network_id = getCurrentSsid(this);
			if (wifi_network_id != null) {
				Log.e("wifi_network_id", wifi_network_id + "");
				txtWIFI_Network_ID.setText(wifi_network_id);
			} else {
				txtWIFI_Network_ID.setText(getResources().getString(R.string.not_available));
			}

		} catch (Exception e) {
			Log.e("wifi_network_id", "" + e.toString());

		}

		try {
			int signal_strength = wifiManager.getConnectionInfo().getRssi();
			// An RSSI of exactly 0 dBm, or the invalid value reported while Wi-Fi is disconnected,
			// is treated as no reading. Real readings are negative, such as -55dBm.
			if (signal_strength != 0 && signal_strength != WifiInfo.INVALID_RSSI) {
				Log.e("signal_strength", signal_strength + "dBm");
				txtWIFI_Signal_Strength.setText(signal_strength + "dBm");
			} else {
				txtWIFI_Signal_Strength.setText(getResources().getString(R.string.not_available));
			}

		} catch (Exception e) {
			Log.e("signal_strength", "" + e.toString());

		}

		try {
			// wifiIpAddress yields null when the stored address cannot form four bytes, as with
			// the 0 reported while disconnected.
			String str_wifiIpAddress = wifiIpAddress(this);
			if (str_wifiIpAddress != null) {
				Log.e("str_wifiIpAddress", str_wifiIpAddress + "");
				txtWIFI_IP_Address.setText(str_wifiIpAddress);
			} else {
				txtWIFI_IP_Address.setText(getResources().getString(R.string.not_available));
			}

		} catch (Exception e) {
			Log.e("str_wifiIpAddress", "" + e.toString());

		}

		
		// Link Speed
		try {

			// Both link speed and gateway sit inside this null check on the connection info. Each
			// has its own inner try, so a failure in one does not skip the other.
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo != null) {
				try {
					// getLinkSpeed reports megabits per second, and a value of 0 is shown as
					// not_available.
					int linkSpeed = wifiInfo.getLinkSpeed();
					if (linkSpeed != 0) {
						Log.e("linkSpeed", linkSpeed + "mbps");
						txtWIFI_Link_Speed.setText(linkSpeed + "mbps");
					} else {
						txtWIFI_Link_Speed.setText(getResources().getString(R.string.not_available));
					}

				} catch (Exception e) {
					Log.e("linkSpeed", "" + e.toString());

				}

				try {
					// The DHCP gateway int stores the first octet in its lowest byte, which is the
					// layout Formatter.formatIpAddress expects. So unlike wifiIpAddress, this path
					// needs no byte swap.
					DhcpInfo dhcp = wifiManager.getDhcpInfo();
					String address = Formatter.formatIpAddress(dhcp.gateway);
					if (address != null) {
						Log.e("gateway address", address + "");
						txtWIFI_Gateway.setText(address);
					} else {
						txtWIFI_Gateway.setText(getResources().getString(R.string.not_available));
					}

				} catch (Exception e) {
					Log.e("gateway address", "" + e.toString());

				}
			}
		} catch (Exception e) {
			Log.e("wifiInfo", "" + e.toString());

		}

		// UUID
		try {
			  // The UUID is derived here, not read. Its most significant 64 bits come from the
			  // Android ID string's hashCode and its least significant 64 bits from the Wi-Fi MAC
			  // string's hashCode, each int sign-extended to a long. The same two strings always
			  // give the same UUID.
			  final WifiInfo wifiInf = wifiManager.getConnectionInfo(); 
			  final String macAddr = wifiInf.getMacAddress(); 
			  // Concatenating with an empty string turns a null Android ID into the text "null",
			  // so hashCode can still be called on it.
			  final String androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),android.provider.Settings.Secure.ANDROID_ID); 
			  final UUID deviceUuid = new UUID(androidId.hashCode(),macAddr.hashCode());
			  
			if (deviceUuid != null) {
				Log.e("deviceUuid", deviceUuid + "");
				txtUUID.setText(deviceUuid + "");
			} else {
				txtUUID.setText(getResources().getString(R.string.enable_the_wifi));
			}
			
		} catch (Exception e) {
			Log.e("wifiInfo", "" + e.toString());

		}

		// BLUETOOTH MAC ADDRESS
		try {
			// Only an enabled adapter is asked for its address. A disabled adapter, or an enabled
			// one that reports an empty address, shows the enable_the_bluetooth prompt instead.
			mBtAdapter = BluetoothAdapter.getDefaultAdapter();
			if (mBtAdapter.isEnabled()) {

				String deviceMacAddress = mBtAdapter.getAddress();
				if (deviceMacAddress.equalsIgnoreCase("")) {
					txtBluetooth_Mac_Address.setText(getResources().getString(R.string.enable_the_bluetooth));
				} else if (deviceMacAddress != null) {
					Log.e("BluetoothAdapter deviceMacAddress", deviceMacAddress);
					txtBluetooth_Mac_Address.setText(deviceMacAddress);
				} else {
					txtBluetooth_Mac_Address.setText(getResources().getString(R.string.enable_the_bluetooth));
				}
				
			} else {
				txtBluetooth_Mac_Address.setText(getResources().getString(R.string.enable_the_bluetooth));
			}

		} catch (Exception e) {
			Log.e("BluetoothAdapter", e.toString());

		}

		// ETHERNET MAC ADDRESS
		try {

			// Asks for the MAC of the interface named eth0. getMACAddress returns an empty string
			// when no such interface exists or it has no hardware address, and that shows the
			// no-Ethernet message.
			String ether_mac = getMACAddress("eth0");
			if (ether_mac.equalsIgnoreCase("")) {
				Log.e("ether_mac", ether_mac);
				txtEthernet_Mac_Address.setText(getResources().getString(R.string.Your_device_does_not_have_Ethernet));
			} else if (ether_mac != null) {
				Log.e("ether_mac", ether_mac);
				txtEthernet_Mac_Address.setText(ether_mac);
			} else {
				txtEthernet_Mac_Address.setText(getResources().getString(R.string.Your_device_does_not_have_Ethernet));
			}

		} catch (Exception e) {
			Log.e("ether_mac eth0", "" + e.toString());

		}

		
		// LOCAL IP ADDRESS
		try {

			// Shows the first non-loopback address of any interface, which may be IPv4 or IPv6
			// depending on the order the platform lists them.
			String my_LocalIpAddress = getLocalIpAddress();
			if (my_LocalIpAddress != null) {
				txtLocal_IP_Address.setText(my_LocalIpAddress);
				Log.e("my_LocalIpAddress", my_LocalIpAddress);
			} else {
				txtLocal_IP_Address.setText(getResources().getString(R.string.not_available));
			}

		} catch (Exception e) {

			Log.e("my_LocalIpAddress", "" + e.toString());

		}

 
		 try{
			 // The true argument requests the IPv4 result from Utils.getIPAddress; an empty result
			 // shows not_available.
			 String ipv4P = Utils.getIPAddress(true);
			 if (ipv4P.equalsIgnoreCase("")) {
					txtIPV4.setText(getResources().getString(R.string.not_available));
				}
					else if (ipv4P != null) {
					Log.e("ipv4", ipv4P);
					txtIPV4.setText(ipv4P);
				}
					else {
					txtIPV4.setText(getResources().getString(R.string.not_available));	
				}
		 }catch(Exception e){
			 Log.e("ipv4", ""+e.toString());	 
		 }
		
		  
		           // IP V6
			 try{
			 // The false argument requests the IPv6 result; the row is filled by the same
			 // empty-or-value rule as the IPv4 row.
			 String getIPAddressV6 = Utils.getIPAddress(false);

			 if (getIPAddressV6.equalsIgnoreCase("")) {
					txtIPV6.setText(getResources().getString(R.string.not_available));
				} else if (getIPAddressV6 != null) {
					Log.e("ipv6", getIPAddressV6);
					txtIPV6.setText(getIPAddressV6);
				} else {
					txtIPV6.setText(getResources().getString(R.string.not_available));
				}
			 }catch(Exception e){
				 Log.e("ipv6", ""+e.toString());	 
			 } 
				
		try {
			// The voice mail number comes from TelephonyManager, and a null result shows
			// not_available.
			String sim_getVoiceMailNumber = telephonyManager.getVoiceMailNumber();
			if (sim_getVoiceMailNumber != null) {
				Log.e("sim_getVoiceMailNumber", sim_getVoiceMailNumber + "");
				txtVoice_mail_number.setText(sim_getVoiceMailNumber);
			} else {
				txtVoice_mail_number.setText(getResources().getString(R.string.not_available));
			}

		} catch (Exception e) {
			Log.e("sim_getVoiceMailNumber", "" + e.toString());

		}
		try {
			// The alpha tag is the text label stored alongside the voice mail number, handled by
			// the same null rule as the number.
			String sim_getVoiceMailAlphaTag = telephonyManager.getVoiceMailAlphaTag();
			if (sim_getVoiceMailAlphaTag != null) {
				Log.e("sim_getVoiceMailAlphaTag", sim_getVoiceMailAlphaTag + "");
				txtVoice_mail_text_ID.setText(sim_getVoiceMailAlphaTag);
			} else {
				txtVoice_mail_text_ID.setText(getResources().getString(R.string.not_available));
			}

		} catch (Exception e) {
			Log.e("sim_getVoiceMailNumber", "" + e.toString());

		}
		
		// Every row listener below has this shape: read the row's current value and caption, then
		// start Copy with them under the keys str_data and str_lbl. The text is read at tap time,
		// so Copy receives exactly what the reading blocks wrote, including any not_available or
		// enable prompts.
		llOperator_Name.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str_data = txtOperator_Name.getText().toString();
				String str_lbl = lblOperator_Name.getText().toString();
				
				if (str_data == null) {
					str_data = "";
				}
				
				Intent intdata = new Intent(Network_Info.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);	
				bndledata.putString("str_lbl", str_lbl);	
				intdata.putExtras(bndledata);
				startActivity(intdata);	
				}
		});	
		
		llOperator_Code.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str_data = txtOperator_Code.getText().toString();
				String str_lbl = lblOperator_Code.getText().toString();
				
				if (str_data == null) {
					str_data = "";
				}
				
				Intent intdata = new Intent(Network_Info.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);	
				bndledata.putString("str_lbl", str_lbl);	
				intdata.putExtras(bndledata);
				startActivity(intdata);	
				}
		});	
		
		llNetwork_Type.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str_data = txt_Network_type.getText().toString();
				String str_lbl = lblNetwork_Type.getText().toString();
				
				if (str_data == null) {
					str_data = "";
				}
				
				Intent intdata = new Intent(Network_Info.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);	
				bndledata.putString("str_lbl", str_lbl);	
				intdata.putExtras(bndledata);
				startActivity(intdata);	
				}
		});	
		
		llWIFI_Network_ID.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str_data = txtWIFI_Network_ID.getText().toString();
				String str_lbl = lblWIFI_Network_ID.getText().toString();
				
				if (str_data == null) {
					str_data = "";
				}
				
				Intent intdata = new Intent(Network_Info.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);	
				bndledata.putString("str_lbl", str_lbl);	
				intdata.putExtras(bndledata);
				startActivity(intdata);	
				}
		});	
		
		llWIFI_Network_ID.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str_data = txtWIFI_Network_ID.getText().toString();
				String str_lbl = lblWIFI_Network_ID.getText().toString();
				
				if (str_data == null) {
					str_data = "";
				}
				
				Intent intdata = new Intent(Network_Info.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);	
				bndledata.putString("str_lbl", str_lbl);	
				intdata.putExtras(bndledata);
				startActivity(intdata);	
				}
		});	
		
		llWIFI_Signal_Strength.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str_data = txtWIFI_Signal_Strength.getText().toString();
				String str_lbl = lblWIFI_Signal_Strength.getText().toString();
				
				if (str_data == null) {
					str_data = "";
				}
				
				Intent intdata = new Intent(Network_Info.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);	
				bndledata.putString("str_lbl", str_lbl);	
				intdata.putExtras(bndledata);
				startActivity(intdata);	
				}
		});	
		
		llWIFI_IP_Address.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str_data = txtWIFI_IP_Address.getText().toString();
				String str_lbl = lblWIFI_IP_Address.getText().toString();
				
				if (str_data == null) {
					str_data = "";
				}
				
				Intent intdata = new Intent(Network_Info.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);	
				bndledata.putString("str_lbl", str_lbl);	
				intdata.putExtras(bndledata);
				startActivity(intdata);	
				}
		});	
		
		llWIFI_Gateway.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str_data = txtWIFI_Gateway.getText().toString();
				String str_lbl = lblWIFI_Gateway.getText().toString();
				
				if (str_data == null) {
					str_data = "";
				}
				
				Intent intdata = new Intent(Network_Info.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);	
				bndledata.putString("str_lbl", str_lbl);	
				intdata.putExtras(bndledata);
				startActivity(intdata);	
				}
		});	
		
		llWIFI_Link_Speed.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str_data = txtWIFI_Link_Speed.getText().toString();
				String str_lbl = lblWIFI_Link_Speed.getText().toString();
				
				if (str_data == null) {
					str_data = "";
				}
				
				Intent intdata = new Intent(Network_Info.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);	
				bndledata.putString("str_lbl", str_lbl);	
				intdata.putExtras(bndledata);
				startActivity(intdata);	
				}
		});	
		
		llBluetooth_Mac_Address.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str_data = txtBluetooth_Mac_Address.getText().toString();
				String str_lbl = lblBluetooth_Mac_Address.getText().toString();
				
				if (str_data == null) {
					str_data = "";
				}
				
				Intent intdata = new Intent(Network_Info.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);	
				bndledata.putString("str_lbl", str_lbl);	
				intdata.putExtras(bndledata);
				startActivity(intdata);	
				}
		});	
		
		llEthernet_Mac_Address.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str_data = txtEthernet_Mac_Address.getText().toString();
				String str_lbl = lblEthernet_Mac_Address.getText().toString();
				
				if (str_data == null) {
					str_data = "";
				}
				
				Intent intdata = new Intent(Network_Info.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);	
				bndledata.putString("str_lbl", str_lbl);	
				intdata.putExtras(bndledata);
				startActivity(intdata);	
				}
		});	
		
		llLocal_IP_Address.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str_data = txtLocal_IP_Address.getText().toString();
				String str_lbl = lblLocal_IP_Address.getText().toString();
				
				if (str_data == null) {
					str_data = "";
				}
				
				Intent intdata = new Intent(Network_Info.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);	
				bndledata.putString("str_lbl", str_lbl);	
				intdata.putExtras(bndledata);
				startActivity(intdata);	
				}
		});	
		llIPV4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str_data = txtIPV4.getText().toString();
				String str_lbl = lblIPV4.getText().toString();
				
				if (str_data == null) {
					str_data = "";
				}
				
				Intent intdata = new Intent(Network_Info.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);	
				bndledata.putString("str_lbl", str_lbl);	
				intdata.putExtras(bndledata);
				startActivity(intdata);	
				}
		});	
		
		 llIPV6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String str_data = txtIPV6.getText().toString();
				String str_lbl = lblIPV6.getText().toString();
				
				if (str_data == null) {
					str_data = "";
				}
				
				Intent intdata = new Intent(Network_Info.this, Copy.class);
				Bundle bndledata = new Bundle();
				bndledata.putString("str_data", str_data);	
				bndledata.putString("str_lbl", str_lbl);	
				intdata.putExtras(bndledata);
				startActivity(intdata);	
				}
		});
		 
		 llUUID.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String str_data = txtUUID.getText().toString();
					String str_lbl = lblUUID.getText().toString();
					
					if (str_data == null) {
						str_data = "";
					}
					
					Intent intdata = new Intent(Network_Info.this, Copy.class);
					Bundle bndledata = new Bundle();
					bndledata.putString("str_data", str_data);	
					bndledata.putString("str_lbl", str_lbl);	
					intdata.putExtras(bndledata);
					startActivity(intdata);	
					}
			});	
		
		 llVoice_mail_text_ID.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String str_data = txtVoice_mail_text_ID.getText().toString();
					String str_lbl = lblVoice_mail_text_ID.getText().toString();
					
					if (str_data == null) {
						str_data = "";
					}
					
					Intent intdata = new Intent(Network_Info.this, Copy.class);
					Bundle bndledata = new Bundle();
					bndledata.putString("str_data", str_data);	
					bndledata.putString("str_lbl", str_lbl);	
					intdata.putExtras(bndledata);
					startActivity(intdata);	
					}
			});	
		
		 llVoice_mail_number.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String str_data = txtVoice_mail_number.getText().toString();
					String str_lbl = lblVoice_mail_number.getText().toString();
					
					if (str_data == null) {
						str_data = "";
					}
					
					Intent intdata = new Intent(Network_Info.this, Copy.class);
					Bundle bndledata = new Bundle();
					bndledata.putString("str_data", str_data);	
					bndledata.putString("str_lbl", str_lbl);	
					intdata.putExtras(bndledata);
					startActivity(intdata);	
					}
			});	
		
		 llNetwork_Country_ISO.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String str_data = txtNetwork_Country_ISO.getText().toString();
					String str_lbl = lblNetwork_Country_ISO.getText().toString();
					
					if (str_data == null) {
						str_data = "";
					}
					
					Intent intdata = new Intent(Network_Info.this, Copy.class);
					Bundle bndledata = new Bundle();
					bndledata.putString("str_data", str_data);	
					bndledata.putString("str_lbl", str_lbl);	
					intdata.putExtras(bndledata);
					startActivity(intdata);	
					}
			});	
		 
	}

	@Override
	protected void onResume() {
		// The fade transition is applied on every resume, including the return from Copy, before
		// the superclass resume runs.
		overridePendingTransition(R.anim.fade_in, R.anim.fadeout);
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// The superclass call runs the default back handling, and finish then ends this activity.
		super.onBackPressed();
		finish();
	}

	public String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {

				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {

					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						String ip = inetAddress.getHostAddress();
						Log.i("getLocalIpAddress", "***** IP=" + ip);
						return ip;
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("getLocalIpAddress", ex.toString());
		}
		return null;
	}

	/**
	 * The annotation only silences lint's API-level check; it has no effect at run time.
	 */
	@SuppressLint("NewApi")
	public static String getMACAddress(String interfaceName) {
		try {
			// Collections.list copies the enumeration into a list so a for-each loop can walk it.
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				// A null name accepts the first interface in the list; otherwise names are
				// compared ignoring case. The first accepted interface decides the result, and one
				// without a hardware address returns an empty string.
				if (interfaceName != null) {
					if (!intf.getName().equalsIgnoreCase(interfaceName))
						continue;
				}
				byte[] mac = intf.getHardwareAddress();
				if (mac == null)
					return "";
				StringBuilder buf = new StringBuilder();
				// Each byte is printed as two upper-case hex digits followed by a colon, and
				// negative bytes print as their unsigned value, so byte -1 gives "FF:". Six bytes
				// give 18 characters; deleting the last colon leaves 17, such as
				// "0A:1B:2C:3D:4E:5F".
				for (int idx = 0; idx < mac.length; idx++)
					buf.append(String.format("%02X:", mac[idx]));
				if (buf.length() > 0)
					buf.deleteCharAt(buf.length() - 1);
				return buf.toString();
			}
		} catch (Exception ex) {
			Log.e("ether_mac", ex.toString());

		} // for now eat exceptions

		// Reached when no interface name matches, or after an exception has been logged.
		return "";

	}

	/**
	 * Returns the SSID only when ConnectivityManager reports the Wi-Fi network as connected, and
	 * null otherwise. A null connection info or an empty SSID also leaves the result null. The
	 * platform wraps a UTF-8 SSID in double quotes, and those quotes are kept in the returned
	 * string.
	 */
	public String getCurrentSsid(Context context) {
		String ssid = null;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkInfo.isConnected()) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo connectionInfo = wifiManager.getConnectionInfo();
			if (connectionInfo != null && !connectionInfo.getSSID().equals("")) {
				ssid = connectionInfo.getSSID();
			}

			// Everything from here to the end of the branch only builds diagnostic text for the
			// verbose log: the connection info, a list of scan results and each configured
			// network. None of it changes the returned SSID.
			WifiInfo info = wifiManager.getConnectionInfo();

			String textStatus = "";

			textStatus += "\n\nWiFi Status: " + info.toString();

			String BSSID = info.getBSSID();

			String MAC = info.getMacAddress();

			String etWifiList = "";
			List<ScanResult> results = wifiManager.getScanResults();
			 int count = 1; 
			 for (ScanResult result :
			 results) {
			  // Scan results are numbered from 1. Each entry gives the SSID and signal level, then
			  // the BSSID and capability flags, then a separator line.
			  etWifiList += count++ + ". " + result.SSID + " : " + result.level + "\n" +
			   result.BSSID + "\n" + result.capabilities + "\n" + "\n======================="
			  + "\n"; 
			  }
			 

			Log.v("", "from SO: \n" + etWifiList);

			List<WifiConfiguration> configs = wifiManager
					.getConfiguredNetworks();
			for (WifiConfiguration config : configs) {
				textStatus += "\n\n" + config.toString();
			}
			Log.v("", "from marakana: \n" + textStatus);

		}
		return ssid;
	}

	/**
	 * Converts the connection's int IPv4 address into dotted text. WifiInfo stores the first octet
	 * in the lowest byte, which is why the byte reversal below is needed before the int becomes
	 * bytes.
	 */
	protected String wifiIpAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(WIFI_SERVICE);
		int ipAddress = wifiManager.getConnectionInfo().getIpAddress();

		// Convert little-endian to big-endian if needed
		if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
			ipAddress = Integer.reverseBytes(ipAddress);
		}

		byte[] ipByteArray = BigInteger.valueOf(ipAddress).toByteArray();

		String ipAddressString;
		try {
			ipAddressString = InetAddress.getByAddress(ipByteArray)
					.getHostAddress();
		} catch (UnknownHostException ex) {
			Log.e("WIFIIP", "Unable to get host address.");
			ipAddressString = null;
		}

		return ipAddressString;
	}

}
