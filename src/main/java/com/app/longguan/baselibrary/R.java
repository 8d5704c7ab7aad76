package com.app.longguan.baselibrary;

public final class R {
	private R() {}

	public static final class color {
		private color() {}

		public static final int color_000 = 0x7f05002f;
		public static final int color_fff = 0x7f050039;
	}

	public static final class dimen {
		private dimen() {}

		public static final int dimen_16dp = 0x7f06009c;
		public static final int dimen_16sp = 0x7f06009d;
		public static final int dimen_20dp = 0x7f0600a5;
		public static final int dimen_6dp = 0x7f0600be;
	}

	public static final class drawable {
		private drawable() {}

		public static final int toast_style = 0x7f070105;
	}

	public static final class id {
		private id() {}

		public static final int tv_text = 0x7f0802e5;
	}

	public static final class layout {
		private layout() {}

		public static final int toast_view = 0x7f0b00bd;
	}
}
