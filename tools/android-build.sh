#!/usr/bin/env bash
# Android build steps Maven has no plugin for. Run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied every AAR of the dependency graph to target/aar/*.aar.
#   $1 = project basedir, $2 = build directory (target), $3 = JDK home (for jni.h)
set -euo pipefail
BASE=$1; T=$2; JDK=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 0. tools: Debian's aapt + Android 10 framework-res.apk (installs them if missing and we are root)
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "[android-build] installing aapt android-framework-res"
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
  else
    echo "[android-build] need: apt-get install aapt android-framework-res" >&2; exit 1
  fi
fi

# 1. AARs: classes.jar (+ libs/*.jar) -> target/classes; res -> target/aapt/res/<aar>; package -> --extra-packages
mkdir -p "$T/classes" "$T/aapt/aar" "$T/aapt/res" "$T/generated-sources/aapt" "$T/jni"
RES_ARGS=(); PKGS=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar); d="$T/aapt/aar/$name"
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" -d "$d" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AGP-written values.xml use <id name="x"/>, which aapt 1 rejects ("Found tag id where item is expected")
    { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    # core >= 1.7 declares <attr name="android:lStar"/> (API 31), unknown to Android 10's framework-res: use a local
    # stand-in attribute and rename its R.styleable field back after linking (step 2)
    { grep -rl '<attr name="android:lStar"/>' "$d/res" || true; } | xargs -r sed -i 's#<attr name="android:lStar"/>#<attr name="lStarStandIn" format="float"/>#'
    RES_ARGS+=(-S "$d/res")
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
EXTRA=$(IFS=:; echo "${PKGS[*]}")

# 2. aapt: R.java for the app and every library package, and the resource apk Robolectric loads
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/aapt" -F "$T/app.ap_"
find "$T/generated-sources/aapt" -name R.java -exec sed -i 's/_lStarStandIn\b/_android_lStar/g' {} +

# 3. JNI library for System.loadLibrary("software")
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" \
  -o "$T/jni/libsoftware.so" "$BASE/stubs/c/software.c"

# 4. tell Robolectric (binary resources mode) where manifest and resource apk are
mkdir -p "$T/test-classes/com/android/tools"
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$PKG
EOF
echo "[android-build] R for ${#PKGS[@]} library packages, $(( ${#RES_ARGS[@]} / 2 )) library res dirs, $T/app.ap_, $T/jni/libsoftware.so"
