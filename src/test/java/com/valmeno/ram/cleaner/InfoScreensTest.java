/*
 * Tests the system info menu and its seven screens by reading what each one shows. row() finds a
 * TextView by the id 'txt' plus a row name and returns its text. Each test compares that text with
 * a value it derives itself from the same source: Build fields, system properties, /proc/cpuinfo,
 * /proc/meminfo, sensors, telephony, Wi-Fi, Bluetooth or network interfaces. Device values are set
 * on Robolectric shadows before open() builds and sets up the screen.
 */
package com.valmeno.ram.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.valmeno.ram.cleaner.data.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The system info menu and its seven screens. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	/**
	 * Text the screens are expected to show where a value is absent.
	 */
	static final String NA = "Not available";

	static String row(Activity activity, String name) {
		// Looked up by resource name, so a row named X needs the id txtX in the layout.
		// getIdentifier gives 0 for an unknown name, and the test then fails here.
		int id = activity.getResources().getIdentifier("txt" + name, "id", activity.getPackageName());
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Also used by CopyTest to reach a Platform info row.
	 */
	static Activity open(Class<? extends Activity> screen) {
		// setup() creates, starts, resumes and shows the activity, so its rows are filled when it
		// is returned.
		return Robolectric.buildActivity(screen).setup().get();
	}

	@Test
	public void menuOpensEachInfoScreenAndBackCloses() throws Exception {
		Activity main = Host.launch().get();
		// Both the text and the image on the main screen must open the menu.
		Host.assertOpens(main, SystemInfo.class, R.id.txtsystem_info, R.id.imgSystem_info);
		main.onBackPressed();

		Activity menu = open(SystemInfo.class);
		// Same order as SystemInfo's ROWS and SCREENS, so the i-th row must open the i-th screen.
		int[] rows = { R.id.txtDevice_Info, R.id.txtCPU_Details, R.id.txtMemory_Details, R.id.txtNetwork_Details,
				R.id.txtSensor_Details, R.id.txtPlatform_Info, R.id.txtJVM_Info };
		List<Class<? extends Activity>> screens = Arrays.asList(DeviceInfo.class, CPUInfo.class, MemoryDetails.class,
				Network_Info.class, SensorInfo.class, PlatformInfo.class, JVMInfo.class);
		for (int i = 0; i < rows.length; i++) {
			Host.assertOpens(menu, screens.get(i), rows[i]);
		}
		menu.findViewById(R.id.imgbtnback).performClick();
		// The back image calls onBackPressed, which finishes the menu.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void deviceInfoShowsTheDeviceAndSplitsTheModel() {
		ShadowBuild.setManufacturer("motorola");
		ShadowBuild.setModel("Motorola XT1068");
		Secure.putString(Host.app().getContentResolver(), Secure.ANDROID_ID, "9774d56d682e549c");
		// The permission is granted so the screen may read the device id set on the telephony
		// shadow.
		shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) Host.app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		Activity device = open(DeviceInfo.class);

		DisplayMetrics metrics = new DisplayMetrics();
		// Expected resolution and density come from the same display the screen reads.
		device.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The maker is shown with its first letter upper-cased. The model drops its leading maker
		// word and the following space.
		assertEquals("Motorola", row(device, "Manufacturer"));
		assertEquals("XT1068", row(device, "Model"));
		assertEquals("356938035643809", row(device, "Device_ID"));
		assertEquals("9774d56d682e549c", row(device, "Android_ID"));
		assertEquals(Build.VERSION.RELEASE, row(device, "OS_Version"));
		assertEquals(String.valueOf(Build.VERSION.SDK_INT), row(device, "sdk_Version"));
		assertEquals(metrics.widthPixels + " x " + metrics.heightPixels + " px", row(device, "Screen_Resolution"));
		assertEquals(metrics.densityDpi + " dpi", row(device, "Screen_Density"));

		// A model that does not start with the maker gets the maker put in front, then split off.
		ShadowBuild.setManufacturer("samsung");
		ShadowBuild.setModel("SM-G900F");
		assertEquals("SM-G900F", row(open(DeviceInfo.class), "Model"));
	}

	@Test
	public void cpuInfoShowsTheCpuinfoFieldsAndTheCoreCount() throws Exception {
		// keys and rows are parallel: keys[k] is the text searched for in a cpuinfo line, and
		// rows[k] names the row that shows it.
		String[] keys = { "Processor", "BogoMIPS", "Features", "CPU implementer", "CPU architecture", "CPU variant",
				"CPU part", "CPU revision", "Hardware", "Revision", "Serial" };
		String[] rows = { "Processor", "BogoMIPS", "Feature", "CPU_Implementer", "CPU_Architecture", "CPU_Variant",
				"CPU_Part", "CPU_Revision", "CPU_Hardware", "Revision", "Serial" };
		String[] expected = new String[rows.length];
		Arrays.fill(expected, NA);
		// Mirrors the screen's parsing. The first key a line contains wins, and the value is
		// everything after the first colon, leading space included. A later line with the same key
		// overwrites, so the last one counts, and keys absent from the file stay 'Not available'.
		for (String line : Files.readAllLines(Paths.get("/proc/cpuinfo"))) {
			for (int k = 0; k < keys.length; k++) {
				if (line.contains(keys[k])) {
					expected[k] = line.substring(line.indexOf(':') + 1);
					break;
				}
			}
		}
		// Cores are counted as the cpu0, cpu1, … directories, leaving out names such as cpufreq or
		// cpuidle that do not end in digits.
		int cores = new File("/sys/devices/system/cpu/").listFiles((dir, name) -> name.matches("cpu[0-9]+")).length;

		Activity cpu = open(CPUInfo.class);
		for (int k = 0; k < rows.length; k++) {
			assertEquals(rows[k], expected[k], row(cpu, rows[k]));
		}
		// The count follows a leading space, e.g. ' 8' for eight cores.
		assertEquals(" " + cores, row(cpu, "CPU_Cores"));
	}

	@Test
	public void memoryDetailsShowsEachMeminfoRow() throws Exception {
		// Each row shows its own line, not a longer key's such as WritebackTmp, FilePmdMapped or
		// ShmemHugePages.
		String[][] keys = { { "MemTotal", "Total_Memory" }, { "MemFree", "Free_Memory" }, { "Buffers", "Buffers" },
				{ "SwapCached", "SwapCached" }, { "Cached", "Cached" }, { "Active(anon)", "Active_anon" },
				{ "Inactive(anon)", "InActive_anon" }, { "Active(file)", "Active_file" },
				{ "Inactive(file)", "InActive_file" }, { "Active", "Active" }, { "Inactive", "InActive" },
				{ "Unevictable", "Unevictable" }, { "Mlocked", "Mlocked" }, { "SwapTotal", "Swap_Total" },
				{ "SwapFree", "Swap_Free" }, { "Dirty", "Dirty" }, { "Writeback", "Write_Back" },
				{ "AnonPages", "Anon_Pages" }, { "Mapped", "Mapped" }, { "Slab", "Slab" },
				{ "SReclaimable", "SReclaimable" }, { "SUnreclaim", "SUnreclain" }, { "Shmem", "Shmem" },
				{ "KernelStack", "KernelStack" } };
		// Read before and after the screen opens, so each figure can be told apart as stable or
		// moved.
		Map<String, String> before = meminfoRows(keys);
		Activity memory = open(MemoryDetails.class);
		Map<String, String> after = meminfoRows(keys);

		// At least eleven keys must be found, so a failed read cannot pass with an almost empty
		// map.
		assertTrue(before.size() > 10);
		for (Map.Entry<String, String> entry : before.entrySet()) {
			String shown = row(memory, entry.getKey());
			// The file is live: a figure that moved while the screen read it is only checked for form.
			if (entry.getValue().equals(after.get(entry.getKey()))) {
				assertEquals(entry.getKey(), entry.getValue(), shown);
			} else {
				// A moved figure must still be digits, a space and kB, e.g. '123456 kB'.
				assertTrue(entry.getKey() + ": " + shown, shown.matches("\\d+ kB"));
			}
		}
	}

	private static Map<String, String> meminfoRows(String[][] keys) throws Exception {
		Map<String, String> rows = new HashMap<>();
		for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
			// Splitting on whitespace gives the key with its colon, the number and the unit, e.g.
			// 'MemTotal:', '3900000', 'kB'.
			String[] fields = line.split("\\s+");
			for (String[] key : keys) {
				// The exact key with its colon is matched, so 'Active' does not also take
				// 'Active(anon)', and 'Writeback' does not take 'WritebackTmp'.
				if (fields[0].equals(key[0] + ":")) {
					rows.put(key[1], fields[1] + " " + fields[2]);
				}
			}
		}
		return rows;
	}

	@Test
	public void networkInfoShowsTheGivenNetworkAndThisMachinesAddresses() throws Exception {
		Context app = Host.app();
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setNetworkOperatorName("Carrier One");
		shadowOf(telephony).setNetworkOperator("310260");
		// LTE is expected to be shown by name, as 'LTE'.
		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		shadowOf(telephony).setNetworkCountryIso("us");
		shadowOf(telephony).setVoiceMailNumber("+15551234");
		shadowOf(telephony).setVoiceMailAlphaTag("Voicemail");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setSSID("HomeNet");
		// Expected with units appended and no space: -55 as '-55dBm', and the link speed of 72 as
		// '72mbps'.
		shadowOf(wifi).setRssi(-55);
		// The address is set as four bytes and expected in dotted form, 10.0.0.5.
		shadowOf(wifi).setInetAddress(InetAddress.getByAddress(new byte[] { 10, 0, 0, 5 }));
		shadowOf(wifi).setLinkSpeed(72);
		shadowOf(wifi).setMacAddress("02:00:00:00:00:01");
		WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifiManager).setConnectionInfo(wifi);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.gateway = 0x0100000A;
		shadowOf(wifiManager).setDhcpInfo(dhcp);
		shadowOf(wifiManager).setScanResults(new ArrayList<>());
		// Wi-Fi is reported connected here; the next test, which omits this setup, expects the
		// network id row as 'Not available'.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("00:11:22:AA:BB:CC");
		Activity network = open(Network_Info.class);

		assertEquals("Carrier One", row(network, "Operator_Name"));
		assertEquals("310260", row(network, "Operator_Code"));
		assertEquals("LTE", row(network, "Network_Type"));
		assertEquals("us", row(network, "Network_Country_ISO"));
		// Compared with getSSID rather than the plain name, so any formatting getSSID applies is
		// expected too.
		assertEquals(wifi.getSSID(), row(network, "WIFI_Network_ID"));
		assertEquals("-55dBm", row(network, "WIFI_Signal_Strength"));
		assertEquals("10.0.0.5", row(network, "WIFI_IP_Address"));
		assertEquals("10.0.0.1", row(network, "WIFI_Gateway"));
		assertEquals("72mbps", row(network, "WIFI_Link_Speed"));
		// Prefixing "" turns a missing Android id into the text 'null', so hashCode never runs on
		// null.
		String androidId = "" + Secure.getString(app.getContentResolver(), Secure.ANDROID_ID);
		// The expected UUID uses the Android id's hash as its high 64 bits and the MAC text's hash
		// as its low 64 bits, each int sign-extended to a long.
		assertEquals(new UUID(androidId.hashCode(), "02:00:00:00:00:01".hashCode()).toString(), row(network, "UUID"));
		assertEquals("00:11:22:AA:BB:CC", row(network, "Bluetooth_Mac_Address"));
		assertEquals("+15551234", row(network, "Voice_mail_number"));
		assertEquals("Voicemail", row(network, "Voice_mail_text_ID"));

		// The local address is the first non-loopback address of either family, with no zone
		// trimming, unlike Utils.getIPAddress.
		String local = NA;
		search: for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress address : Collections.list(intf.getInetAddresses())) {
				if (!address.isLoopbackAddress()) {
					local = address.getHostAddress();
					break search;
				}
			}
		}
		assertEquals(local, row(network, "Local_IP_Address"));
		// An empty result from Utils becomes 'Not available', so a machine without IPv4 or IPv6
		// still passes.
		assertEquals(Utils.getIPAddress(true).isEmpty() ? NA : Utils.getIPAddress(true), row(network, "IPV4"));
		assertEquals(Utils.getIPAddress(false).isEmpty() ? NA : Utils.getIPAddress(false), row(network, "IPV6"));
		NetworkInterface eth0 = NetworkInterface.getByName("eth0");
		// With no eth0, or no hardware address, the screen must say so. Otherwise only the
		// colon-separated upper-case hex form is checked, since the real address varies by
		// machine.
		if (eth0 == null || eth0.getHardwareAddress() == null) {
			assertEquals("Your device does not have Ethernet", row(network, "Ethernet_Mac_Address"));
		} else {
			assertTrue(row(network, "Ethernet_Mac_Address").matches("([0-9A-F]{2}:)*[0-9A-F]{2}"));
		}
	}

	@Test
	public void networkInfoWithoutWifiOrBluetoothSaysSo() {
		// With Bluetooth disabled, the row must show the prompt instead of an address.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		Activity network = open(Network_Info.class);

		// Without the previous test's Wi-Fi setup, the network id row falls back to 'Not
		// available'.
		assertEquals(NA, row(network, "WIFI_Network_ID"));
		assertEquals("Please enable the Bluetooth", row(network, "Bluetooth_Mac_Address"));
	}

	@Test
	public void sensorInfoMarksTheSensorsTheDeviceHas() {
		SensorManager sensors = (SensorManager) Host.app().getSystemService(Context.SENSOR_SERVICE);
		// Only two sensor types are added, so every other listed row must read 'Not available'.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
		Activity sensor = open(SensorInfo.class);

		assertEquals("Support", row(sensor, "Accelerometer"));
		assertEquals("Support", row(sensor, "Light_Sensor"));
		for (String other : new String[] { "Orientation", "Proximity", "Temperature", "Gyroscope", "Magnetic_Field",
				"Pressure", "Gravity", "Linear_Acceleration", "Rotation_Vector", "Relative_Humidity",
				"Ambient_Temperature" }) {
			// The row name is the failure message, so a failure names the sensor that was wrongly
			// marked.
			assertEquals(other, NA, row(sensor, other));
		}
	}

	@Test
	public void platformAndJvmInfoShowTheSystemProperties() {
		Activity platform = open(PlatformInfo.class);
		assertEquals(System.getProperty("os.name"), row(platform, "System_OS"));
		assertEquals(System.getProperty("os.version"), row(platform, "System_OS_Version"));
		assertEquals(System.getProperty("os.arch"), row(platform, "System_architecture"));
		// The encoding row shows the default charset's display name, the same value CopyTest
		// expects as shared text.
		assertEquals(Charset.defaultCharset().displayName(), row(platform, "System_Encoding"));

		Activity jvm = open(JVMInfo.class);
		// Each pair is a system property and the JVM row expected to show it unchanged.
		String[][] properties = { { "java.version", "Java_Version" }, { "java.class.version", "Java_Class_Version" },
				{ "java.vendor", "Java_Vendor" }, { "java.home", "Java_Home" }, { "java.vm.version", "JVM_Version" },
				{ "java.vm.specification.name", "JVM_Specification_Name" },
				{ "java.vm.specification.version", "JVM_Specification_Version" },
				{ "java.vm.specification.vendor", "JVM_Specification_Vendor" } };
		for (String[] property : properties) {
			assertEquals(System.getProperty(property[0]), row(jvm, property[1]));
		}
	}
}
