#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) in the project folder, after
# maven-dependency-plugin copied the AARs to target/aar/<scope>/. It:
#  1. unzips each AAR; its classes.jar (+ libs/*.jar) goes into target/classes (compile scope)
#     or target/test-classes (test scope: androidx.test:monitor, which Robolectric needs);
#  2. runs aapt: R.java for the app and one R per library package (--extra-packages), and the
#     packaged resources target/resources.ap_;
#  3. writes Robolectric's com/android/tools/test_config.properties.
set -e
FW=/usr/share/android-framework-res/framework-res.apk
[ -f $FW ] && command -v aapt >/dev/null && command -v unzip >/dev/null || { echo "missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
T=target; S=""; P=""
for f in $T/aar/*/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
  case "$d" in $T/aar/compile/*) out=$T/classes ;; *) out=$T/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
  done
  if [ $out = $T/test-classes ]; then continue; fi
  res=$(ls -A "$d/res" 2>/dev/null || true)
  if [ -n "$res" ]; then S="$S -S $d/res"; fi
  if [ -n "$res" ] || [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    case ":$P:" in *":$pkg:"*) ;; *) P="$P:$pkg" ;; esac
  fi
done
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages "${P#:}" \
  -M src/main/AndroidManifest.xml -S src/main/res $S -I $FW \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=skin.fortnite.wallpaper
EOP
