# Unpacks the AARs that maven-dependency-plugin copied into $1/aar, puts their classes into
# $1/classes, and has aapt make R for the app, its library packages and the AARs' packages.
set -e
T=$1; cd "$T/aar"; S=""; P=""
rm -rf classes; mkdir -p classes
for f in *.aar; do n=${f%.aar}; rm -rf "$n"; mkdir "$n"; (cd "$n" && unzip -qo "../$f")
  (cd classes && unzip -qo "../$n/classes.jar"); rm -rf classes/META-INF
  if [ -d "$n/res" ] && [ -n "$(ls "$n/res")" ]; then S="$S -S $T/aar/$n/res"
    P="$P:$(grep -o 'package="[^"]*"' "$n/AndroidManifest.xml" | cut -d'"' -f2)"; fi; done
mkdir -p "$T/classes"; cp -r classes/. "$T/classes/"
cd "$T/.."; mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res $S $A --extra-packages "${P#:}:com.valtelin.mylibrary:com.valtelin.player" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$T/test-classes/com/android/tools/test_config.properties"
[ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets" >> "$T/test-classes/com/android/tools/test_config.properties"
true
