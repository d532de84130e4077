#!/bin/sh
# Run by Maven (generate-sources): unpacks the AARs that pom.xml copied to target/aar, mends their res/ for
# Debian's aapt (v1), makes R.java for the app and each library package and target/resources.ap_, puts the
# libraries' classes in target/classes and tells Robolectric where the compiled resources are.
set -e
t=$(pwd)/target
rm -rf "$t/lib" "$t/generated-sources/r"
mkdir -p "$t/lib" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res="" pkgs=""
for f in "$t"/aar/*; do
  d="$t/lib/$(basename "$f")"
  case "$f" in *.jar) unzip -qo "$f" -d "$t/classes"; continue;; esac
  unzip -qo "$f" -d "$d"
  unzip -qo "$d/classes.jar" -d "$t/classes"
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "${pkgs#:}" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.belranix.latinosgps
P
