/*
 * Runs a command on whichever thread executes it and parses each output line of the form name:
 * value into a map that keeps insertion order. The map then goes to the ResultCallback, or to a
 * DefaultResultCallback that only logs it when none was given. The callback is called even when
 * the command fails, and then gets only the pairs read before the failure.
 */
package com.db.android.api.utils;

import com.ali.fixHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

final class CommandRunner implements Runnable {
	private String command;
	private ResultCallback callback;
	private int type;

	static {
		fixHelper.fixfunc(new int[]{2427, 2428});
	}

	CommandRunner(String cmd, int type, ResultCallback callback) {
		this.command = cmd;
		this.callback = callback;
		this.type = type;
	}

	@Override
	// 执行命令，把"名称: 值"的各行交给callback
	public final void run() {
		Map<String, String> result = new LinkedHashMap<String, String>();
		try {
			Process process = Runtime.getRuntime().exec(command);
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				// Splitting at most once keeps colons inside the value, so "Foo: a:b" gives key
				// Foo and value a:b. Lines without a colon are dropped, and a repeated key
				// overwrites the earlier value.
				String[] pair = line.split(":", 2);
				if (pair.length == 2)
					result.put(pair[0].trim(), pair[1].trim());
			}
			reader.close();
			process.waitFor();
		} catch (Exception e) {
			// The type number only labels the log message.
			LogUtil.logError("command " + type + " failed: " + e);
		}
		(callback != null ? callback : new DefaultResultCallback()).onResult(result);
	}
}
