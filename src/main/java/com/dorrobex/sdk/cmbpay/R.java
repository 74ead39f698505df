package com.dorrobex.sdk.cmbpay;

public final class R {

	private R() {

	}

	public static final class drawable {

		private drawable() {

		}

		public static final int back = 0x7f050000;
		public static final int cmb_progressbar = 0x7f050001;
	}

	public static final class raw {

		private raw() {

		}

		public static final int errorpage = 0x7f090000;
	}

	public static final class layout {

		private layout() {

		}

		public static final int cmbtitlebar = 0x7f080000;
		public static final int cmbwebview = 0x7f080001;
		public static final int mo_demo_main_activity = 0x7f080008;
	}

	public static final class id {

		private id() {

		}

		public static final int back = 0x7f060009;
		public static final int btn = 0x7f060017;
		public static final int cmb_progressBar = 0x7f060020;
		public static final int text = 0x7f060096;
		public static final int title = 0x7f06009b;
		public static final int titleBar = 0x7f06009c;
		public static final int webview1 = 0x7f0600a7;
	}

	public static final class string {

		private string() {

		}

		public static final int app_name = 0x7f0a0001;
	}

	public static final class color {

		private color() {

		}

		public static final int cmb_black = 0x7f030000;
		public static final int cmb_white = 0x7f030001;
	}
}
