package com.valmeno.ram.cleaner;

interface Memory_Info {
	int getPercent();
	void stopNotification();
}
