#!/usr/bin/env bash
# Run by the pom (generate-sources): puts each unpacked AAR's classes on the class path (target/classes)
# and links the app's resources with those of the AARs through Debian's aapt into R.java and resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; GEN=$T/generated-sources/r
mkdir -p $T/classes $GEN src/main/assets
S=""; P=""
for f in $T/aar/*.aar; do
  d=${f%.aar}; [ -d "$d" ] || { mkdir -p "$d"; (cd "$d" && unzip -qqo "../$(basename "$f")"); }
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qqo "../../$j" -x 'META-INF/*' || true); done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && S="$S -S $d/res"
  P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  --extra-packages "${P#:}:net.drarorel.network:com.drarorel.android.cajreader:com.drarorel.android.live:com.xys.libzxing" \
  -I /usr/share/android-framework-res/framework-res.apk -J $GEN -F $T/resources.ap_
